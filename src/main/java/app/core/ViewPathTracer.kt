/*
 * Turns a view into a path through ViewTracer, picks a display name for it and reports it as a
 * click to PageTracker. A single shared instance comes from getInstance.
 */
package app.core

import android.util.Log
import android.view.View

class ViewPathTracer {

    /**
     * Read once when the object is built, so every click goes to this one PageTracker.
     */
    private val pageTracker: PageTracker = PageTracker.holder.instance
    private var placeholders = mapOf("PlaceHolder" to "PH")

    fun traceView(view: View) {
        if (!Tracer.isEnabled()) return
        val path = ViewTracer.getViewPath(view)
        Log.e("Path", "path: $path")
        // Keeps the '#' itself, so "a/b#btn" gives "#btn"; a path without '#' gives an empty name.
        var actualPath = if (path.contains('#')) path.substring(path.indexOf('#')) else ""
        var name = actualPath
        // The first placeholder whose key equals or matches the path supplies the name.
        for ((key, value) in placeholders) {
            val it1 = key.trim()
            // A key matches if it equals the whole path, ignoring case, or if its escaped form is
            // found anywhere in the path as a case-insensitive regex.
            if (it1.equals(path, ignoreCase = true) || path.contains(Regex(it1.escapeRegex(), RegexOption.IGNORE_CASE))) {
                name = value.trim()
                break
            }
        }
        Log.e("Path", "name: $name")
        pageTracker.onClick(name, path, null)
    }

    /**
     * Escapes brackets and slashes, and makes a "\d" sequence match a literal backslash and d;
     * other regex characters such as '.' stay special.
     */
    fun String.escapeRegex(): String {
        return this.replace("[", "\\[")
            .replace("]", "\\]")
            .replace("/", "\\/")
            .replace("\\d", "\\\\d")
    }

    companion object {
        @Volatile
        private var instance: ViewPathTracer? = null

        /**
         * The volatile field lets the unlocked read see a fully built instance, and the second
         * check inside the lock stops two threads from each creating one.
         */
        fun getInstance(): ViewPathTracer = instance ?: synchronized(this) {
            instance ?: ViewPathTracer().also { instance = it }
        }
    }
}
