/*
 * Exposes methods to JavaScript running in a WebView through @JavascriptInterface, so page scripts
 * can read app, device, locale, network, region and experiment details, read and write stored
 * strings, and trigger native actions such as launching apps, copying text, showing toasts and
 * logging events. Most methods either read from the Context passed to the constructor or delegate
 * to shared services reached through AppHolder.services, HashUtils.instance, RegionResolver and
 * SettingsStore2. Apart from that Context, the class holds no state of its own, so its methods can
 * be called in any order. Structured answers go back to the script as JSON strings built with
 * org.json. JSON coming from the script passes through jsonToMap before it reaches the event
 * tracker.
 */
package com.dorvitec.business.webview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.webkit.JavascriptInterface
import android.widget.Toast
import app.core.AppHolder
import app.core.AppLauncher
import app.core.HashUtils
import app.core.RegionResolver
import app.core.SettingsStore2
import app.core.StringDecoder
import org.json.JSONException
import org.json.JSONObject

class WKBaseJsInterface(private val mContext: Context) {

    /**
     * jsonToMap sits in the companion so it can be called without a bridge instance, as record
     * does with event parameters.
     */
    companion object {
        /**
         *  Parses a JSON object string into a map; if it is not valid JSON,
         *  the raw string is stored under a single key instead.
         */
        fun jsonToMap(json: String): Map<String, Any> {
            // HashMap keeps no key order, and empty input returns this map with no entries.
            val dataMap: MutableMap<String, Any> = HashMap()
            if (TextUtils.isEmpty(json)) {
                return dataMap
            }
            try {
                // Given {"a":1,"b":"x"} the map holds a to Int 1 and b to "x". Nested objects and
                // arrays stay as JSONObject or JSONArray values rather than becoming maps, and
                // JSON null arrives as JSONObject.NULL.
                val jsonObject = JSONObject(json)
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val anyValue = jsonObject.get(key)
                    dataMap[key] = anyValue
                }
            } catch (e: JSONException) {
                // The exception is printed and not rethrown, so callers get a one-entry map
                // instead of a failure.
                dataMap[StringDecoder.decode("")] = json
                e.printStackTrace()
            }
            return dataMap
        }
    }

    @JavascriptInterface
    fun getAppName(): String {
        // Looks up the label through its resource id stored in applicationInfo.
        return mContext.getString(mContext.applicationInfo.labelRes)
    }

    @JavascriptInterface
    fun getAppVersion(): Int {
        // -1 is what the script receives if the package lookup fails.
        var versionCode = -1
        try {
            // Queries this app's own package, taken from getPackageName below.
            val pi = mContext.packageManager.getPackageInfo(getPackageName(), 0)
            versionCode = pi.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    @JavascriptInterface
    fun getChannelCode(): String {
        return AppHolder.services.channel
    }

    @JavascriptInterface
    fun getWwkkToken(): String {
        return AppHolder.services.token
    }

    @JavascriptInterface
    fun getCountryCode(): String {
        var countryCode = ""
        mContext?.resources?.apply {
            // For a locale such as en_US this yields US. The value stays empty if no resources are
            // available.
            countryCode = configuration.locale.country
        }
        return countryCode
    }

    @JavascriptInterface
    fun getDeviceInfo(): String {
        // Each Build field goes under its own key. The version fields are collected in a nested
        // object that is stored as one entry at the end.
        val info = JSONObject()
        try {
            info.put(StringDecoder.decode(""), Build.ID)
            info.put(StringDecoder.decode(""), Build.DISPLAY)
            info.put(StringDecoder.decode(""), Build.PRODUCT)
            info.put(StringDecoder.decode(""), Build.DEVICE)
            info.put(StringDecoder.decode(""), Build.BOARD)
            info.put(StringDecoder.decode(""), Build.CPU_ABI)
            info.put(StringDecoder.decode(""), Build.MANUFACTURER)
            info.put(StringDecoder.decode(""), Build.BRAND)
            info.put(StringDecoder.decode(""), Build.MODEL)
            info.put(StringDecoder.decode(""), Build.TYPE)
            info.put(StringDecoder.decode(""), Build.USER)
            info.put(StringDecoder.decode(""), Build.HOST)
            // Build.TIME is a millisecond timestamp, stored as a long.
            info.put(StringDecoder.decode(""), Build.TIME)
            val version = JSONObject()
            version.put(StringDecoder.decode(""), Build.VERSION.SDK_INT)
            version.put(StringDecoder.decode(""), Build.VERSION.INCREMENTAL)
            version.put(StringDecoder.decode(""), Build.VERSION.RELEASE)
            version.put(StringDecoder.decode(""), Build.VERSION.CODENAME)
            info.put(StringDecoder.decode(""), version)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return info.toString()
    }

    @JavascriptInterface
    fun getDisplayMetrics(): String {
        val info = JSONObject()
        try {
            // The fixed density constants come first, followed by the live metrics of this
            // Context's resources.
            info.put(StringDecoder.decode(""), DisplayMetrics.DENSITY_LOW)
            info.put(StringDecoder.decode(""), DisplayMetrics.DENSITY_MEDIUM)
            info.put(StringDecoder.decode(""), DisplayMetrics.DENSITY_HIGH)
            info.put(StringDecoder.decode(""), DisplayMetrics.DENSITY_XHIGH)
            info.put(StringDecoder.decode(""), DisplayMetrics.DENSITY_MEDIUM)

            val dm = mContext.resources.displayMetrics
            info.put(StringDecoder.decode(""), dm.widthPixels)
            info.put(StringDecoder.decode(""), dm.heightPixels)
            info.put(StringDecoder.decode(""), dm.density)
            info.put(StringDecoder.decode(""), dm.densityDpi)
            info.put(StringDecoder.decode(""), dm.scaledDensity)
            info.put(StringDecoder.decode(""), dm.xdpi)
            info.put(StringDecoder.decode(""), dm.ydpi)
            info.put(StringDecoder.decode(""), dm.scaledDensity)
            info.put(StringDecoder.decode(""), dm.scaledDensity)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return info.toString()
    }

    @JavascriptInterface
    fun getIdentifier(): String {
        return HashUtils.instance.getAppIdentity(mContext)
    }

    @JavascriptInterface
    fun getLocaleString(): String {
        // Gives the full locale form, for example en_US, or an empty string when any step is null.
        return mContext?.resources?.configuration?.locale?.toString() ?: ""
    }

    @JavascriptInterface
    fun getMncNetwork(): String {
        return HashUtils.instance.getNetworkOperator(mContext)
    }

    @JavascriptInterface
    fun getNetworkType(): String {
        return HashUtils.instance.getNetworkTypeName()
    }

    @JavascriptInterface
    fun getPackageName(): String {
        return mContext.packageName
    }

    @JavascriptInterface
    fun getPlatform(): String {
        return StringDecoder.decode("")
    }

    @JavascriptInterface
    fun isWifi(): Boolean {
        return HashUtils.instance.isWifiConnected()
    }

    @JavascriptInterface
    fun getRegion(): String {
        // The script receives the name of the value returned by resolveRegion.
        return RegionResolver.resolveRegion(true).name
    }

    @JavascriptInterface
    fun getServerAddress(): String {
        return RegionResolver.getBaseUrl()
    }

    @JavascriptInterface
    fun getCDNServerAddress(): String {
        return RegionResolver.getDomain()
    }

    @JavascriptInterface
    fun getExperimentMark(): String {
        return AppHolder.services.abTestManager.identifier
    }

    @JavascriptInterface
    fun getKey(key: String): String {
        var keyVal = ""
        // A missing key, or a null stored value, both come back as an empty string.
        keyVal = SettingsStore2.getInstance().getString(key, "") ?: ""
        return keyVal
    }

    @JavascriptInterface
    fun setKey(key: String, value: String) {
        // The script chooses both key and value. Whatever it writes here can be read back through
        // getKey with the same key.
        SettingsStore2.getInstance().putString(key, value)
    }

    /**
     *  获取资源值
     */
    @JvmOverloads
    @JavascriptInterface
    fun getNativeString(

        name: String,
        defPackage: String = getPackageName()

    ): String {
        // The resource type comes from StringDecoder. getIdentifier returns 0 when nothing
        // matches, getString(0) then throws NotFoundException, and the catch leaves the empty
        // string. @JvmOverloads also produces a one-argument overload that searches this app's
        // package.
        var string = ""
        try {
            string = mContext.resources.getString(
                mContext.resources.getIdentifier(
                    name,
                    StringDecoder.decode(""),
                    defPackage
                )
            )
        } catch (e: Resources.NotFoundException) {
        }
        return string
    }

    /***
     *  启动应用
     */
    @JavascriptInterface
    fun launchApp(pkg: String): Boolean {
       if(mContext==null){
           return false
       }
        // This is null when the package is not installed or has no launch activity. startActivity
        // then throws, and the catch turns that into false.
        val intent = mContext.packageManager.getLaunchIntentForPackage(pkg)
        return try {
            mContext.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     *  copy 数据到 剪切板
     */
    @JavascriptInterface
    fun pasteBoard(

        text: String

    ) {
        // The service name comes from StringDecoder. If the returned object is not a
        // ClipboardManager, clipboard is null and nothing is copied.
        val clipboard: ClipboardManager? =
            mContext?.getSystemService(StringDecoder.decode("")) as? ClipboardManager
        // The clip label comes from StringDecoder, and the text is copied as given.
        val clip = ClipData.newPlainText(StringDecoder.decode(""), text)
        clipboard?.setPrimaryClip(clip)
    }

    @JavascriptInterface
    fun showToast(
        text: String
    ) {
        // Shown with LENGTH_SHORT against the bridge's Context.
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show()
    }

    @JavascriptInterface
    fun record(
        event: String,
        params: String
    ) {
        // params is parsed with jsonToMap, so malformed JSON is still logged, as a single entry
        // holding the raw string.
        AppHolder.services.eventTracker.logEvent(event, jsonToMap(params))
    }

    @JavascriptInterface
    fun record(
        event: String,
        key: String,
        value: String
    ) {
        // The single key and value form the whole parameter map, with the value kept as a string.
        val param: MutableMap<String, Any> = HashMap()
        param[key] = value
        AppHolder.services.eventTracker.logEvent(event, param)
    }

    @JavascriptInterface
    fun openInNewTab(
        url: String
    ) {
        // The URL is forwarded unchanged to the shared web handler.
        AppHolder.services.webHandlers.openUrl(url)
    }

    @JavascriptInterface
    fun starToGooglePlay(
        packageName: String
    ) {
        try {
            // Uses the shared services' context rather than mContext. Any exception is printed and
            // swallowed, so the script gets no signal of failure.
            AppLauncher.INSTANCE.openViewer(AppHolder.services.context, packageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun triggerDiversion(
        config: String
    ) {
        // The config string is passed through unchanged to the experiment manager.
        AppHolder.services.abTestManager.sendEvent(config)
    }

    @JavascriptInterface
    fun getParamStringValue(
        configName: String,
        defaultValue: String
    ): String {
        // The lookup receives defaultValue and returns whatever string it resolves.
        return AppHolder.services.abTestManager.lookupValue(configName, defaultValue)
    }

    @JavascriptInterface
    fun belongsToExperiment(
        config: String
    ): Boolean {
        // The answer comes straight from the experiment manager's isEnabled for this config.
        return AppHolder.services.abTestManager.isEnabled(config)
    }
}
