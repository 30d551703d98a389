/*
 * Plain data holder pairing a TitleBean header with a public list of NameHolder entries.
 */
package app.core;

import java.util.List;

public class ResponseHolder {
    public TitleBean header;

    public List<NameHolder> entries;
}
