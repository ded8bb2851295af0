/*
 * Turns a JSON text into a LatestVersionResponse that holds two lists of LatestVersionItem, each
 * built from one top-level array of the input. parseJson creates the two empty lists and passes
 * each array to getVersionInfoByChannel, which appends one item per array element in input order.
 * For each element, a nested array of version objects becomes a list of VersionInfo, and a nested
 * condition object becomes a Condition. A key that is absent gives a default value. A value that
 * is present but can't be read as the requested type makes org.json throw JSONException, which
 * aborts the whole parse.
 */
package com.mivivio.dialog

import com.yausername.youtubedl_android.StringFog
import org.json.JSONArray
import org.json.JSONObject

fun parseJson(jsonString: String): LatestVersionResponse {
    // Throws JSONException if the text is not a JSON object, so no partial response is ever
    // returned.
    val jsonObject = JSONObject(jsonString)
    // Only presence is checked at this level: a present key whose value is not an array makes
    // getJSONArray throw, while an absent key gives an empty array and so an empty list.
    val releasesJSONArray =
        if (jsonObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) jsonObject.getJSONArray(StringFog.decrypt(byteArrayOf(), byteArrayOf())) else JSONArray()
    val preReleasesJSONArray =
        if (jsonObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) jsonObject.getJSONArray(StringFog.decrypt(byteArrayOf(), byteArrayOf())) else JSONArray()

    val releases = mutableListOf<LatestVersionItem>()
    val preReleases = mutableListOf<LatestVersionItem>()
    // The two channels are filled one after the other into separate lists, so nothing from the
    // first array leaks into the second list.
    getVersionInfoByChannel(releasesJSONArray, releases, jsonObject)
    getVersionInfoByChannel(preReleasesJSONArray, preReleases, jsonObject)
    return LatestVersionResponse(
        releases, preReleases
    )
}

/**
 * Appends to the given list and never clears it, so the caller must pass a fresh list to get only
 * this array's items.
 */
fun getVersionInfoByChannel(
    dataJSONArray: JSONArray, list: MutableList<LatestVersionItem>, jsonObject: JSONObject
) {
    for (i in 0 until dataJSONArray.length()) {
        // Every array entry must be a JSON object, otherwise getJSONObject throws.
        val elementJSONObject = dataJSONArray.getJSONObject(i)
        // Unlike the top level, this checks the value's type too, so a missing or non-array value
        // gives an empty array and an item with no versions instead of an exception.
        val elementJSONArray =
            if (elementJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf())) && elementJSONObject.get(StringFog.decrypt(byteArrayOf(), byteArrayOf())) is JSONArray) elementJSONObject.getJSONArray(
                StringFog.decrypt(byteArrayOf(), byteArrayOf())
            ) else JSONArray()
        // A missing or non-object condition becomes an empty object, which yields an empty type
        // and no heads below.
        val conditionJSONObject =
            if (elementJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf())) && elementJSONObject.get(StringFog.decrypt(byteArrayOf(), byteArrayOf())) is JSONObject) elementJSONObject.getJSONObject(
                StringFog.decrypt(byteArrayOf(), byteArrayOf())
            ) else JSONObject()

        val versionInfoList = mutableListOf<VersionInfo>()
        for (j in 0 until elementJSONArray.length()) {
            val versionJSONObject = elementJSONArray.getJSONObject(j)
            // Each field follows the same rule: when the key is present the typed getter reads it,
            // otherwise the default is used ("" for text, 0L or 0 for numbers, false for the
            // flag).
            val appName =
                if (versionJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) versionJSONObject.getString(
                    StringFog.decrypt(byteArrayOf(), byteArrayOf())
                ) else ""
            val buildNumber =
                if (versionJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) versionJSONObject.getLong(
                    StringFog.decrypt(byteArrayOf(), byteArrayOf())
                ) else 0L
            val appDecription =
                if (versionJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) versionJSONObject.getString(
                    StringFog.decrypt(byteArrayOf(), byteArrayOf())
                ) else ""
            val channel =
                if (versionJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) versionJSONObject.getString(
                    StringFog.decrypt(byteArrayOf(), byteArrayOf())
                ) else ""
            val appHashcode =
                if (versionJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) versionJSONObject.getString(
                    StringFog.decrypt(byteArrayOf(), byteArrayOf())
                ) else ""
            val appVersionName =
                if (versionJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) versionJSONObject.getString(
                    StringFog.decrypt(byteArrayOf(), byteArrayOf())
                ) else ""
            val fifthText =
                if (versionJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) versionJSONObject.getString(
                    StringFog.decrypt(byteArrayOf(), byteArrayOf())
                ) else ""
            val sixthText =
                if (versionJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) versionJSONObject.getString(
                    StringFog.decrypt(byteArrayOf(), byteArrayOf())
                ) else ""
            val secondLong =
                if (versionJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) versionJSONObject.getLong(
                    StringFog.decrypt(byteArrayOf(), byteArrayOf())
                ) else 0L
            val intValue =
                if (versionJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) versionJSONObject.getInt(
                    StringFog.decrypt(byteArrayOf(), byteArrayOf())
                ) else 0
            val thirdLong =
                if (versionJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) versionJSONObject.getLong(
                    StringFog.decrypt(byteArrayOf(), byteArrayOf())
                ) else 0L
            val fourthLong =
                if (versionJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) versionJSONObject.getLong(
                    StringFog.decrypt(byteArrayOf(), byteArrayOf())
                ) else 0L
            val mandatory =
                if (versionJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) versionJSONObject.getBoolean(
                    StringFog.decrypt(byteArrayOf(), byteArrayOf())
                ) else false
            val seventhText =
                if (versionJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) versionJSONObject.getString(
                    StringFog.decrypt(byteArrayOf(), byteArrayOf())
                ) else ""
            val eighthText =
                if (versionJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) versionJSONObject.getString(
                    StringFog.decrypt(byteArrayOf(), byteArrayOf())
                ) else ""
            // Arguments are positional, so their order must match the VersionInfo constructor
            // exactly; the last argument is not read from the JSON.
            versionInfoList.add(
                VersionInfo(
                    appName,
                    buildNumber,
                    appDecription,
                    channel,
                    appHashcode,
                    appVersionName,
                    fifthText,
                    sixthText,
                    secondLong,
                    intValue,
                    thirdLong,
                    fourthLong,
                    mandatory,
                    seventhText,
                    eighthText,
                    "",
                )
            )
        }
        // Uses get().toString() rather than getString, so any value kind is accepted and turned
        // into its text form; for example, a numeric 2 becomes "2".
        val type =
            if (conditionJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf()))) conditionJSONObject.get(
                StringFog.decrypt(byteArrayOf(), byteArrayOf())
            ).toString() else ""
        // Heads are read only when the value is an array; any other value leaves the list empty
        // rather than throwing.
        val heads =
            if (conditionJSONObject.has(StringFog.decrypt(byteArrayOf(), byteArrayOf())) && conditionJSONObject.get(
                    StringFog.decrypt(byteArrayOf(), byteArrayOf())
                ) is JSONArray
        ) conditionJSONObject.getJSONArray(StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        else JSONArray()
        val headList = mutableListOf<String>()
        for (j in 0 until heads.length()) {
            // Entries keep their array order in headList.
            val headString = heads.getString(j)
            headList.add(headString)
        }
        val condition = Condition(type, headList)
        // One item is added for every element, even when its version list and condition are both
        // empty.
        list.add(LatestVersionItem(versionInfoList, condition))
    }
}
