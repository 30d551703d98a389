/*
 * Callback interface through which an ad load task reports its start, progress, loaded item or
 * items, codes, named values, messages and errors.
 */
package app.core;

import java.util.List;

public interface AdTaskListener {

    void onProgress(double progress);

    void onError(Throwable th);

    void onCode(int code);

    void onCodeMessage(int code, String str);

    void onItem(AdBase item);

    void onNamedValue(String str, int i);

    void onItems(List<? extends AdBase> list);

    void onMessage(String str);

    void onStart();
}
