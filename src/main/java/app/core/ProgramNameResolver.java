/*
 * Looks up a localized string resource named from a type prefix plus a cleaned id, and falls back
 * to the id itself when there is no context, the id is empty, or no resource matches.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 课程名、课程介绍与动作名的本地化文案：按 id 与类型找同名字符串资源，找不到时返回 id 本身。
 */
public final class ProgramNameResolver {

    public enum ProgramNameType {
        PROGRAME_NAME("program_name_"),
        PROGRAME_DESC("program_desc_"),
        ACTION_NAME("action_name_");

        private final String prefix;

        ProgramNameType(String prefix) {
            this.prefix = prefix;
        }
    }

    private ProgramNameResolver() {
    }

    public static String resolve(String id, ProgramNameType type) {
        Context context = AppHolder.services.getContext();
        if (context == null || TextUtils.isEmpty(id)) {
            return id;
        }
        // The id is lowercased and each character outside a-z, 0-9 and underscore becomes an
        // underscore, so ACTION_NAME with "Push-Up 2" looks up "action_name_push_up_2".
        String name = type.prefix + id.toLowerCase(Locale.US).replaceAll("[^a-z0-9_]", "_");
        int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier returns 0 when no string of that name exists.
        return resId != 0 ? context.getString(resId) : id;
    }
}
