/*
 * Checks for app update and notice messages each time a non-excluded activity resumes, and shows
 * at most one dialog at a time for them. On resume, getData sends app and device details through
 * ApiRequestTask, and the reply is handled on the main thread. isNeedUpdate then uses
 * checkCondition to pick one entry per message kind that fits the installed version name and
 * channel. showDialog shows those entries one after another, the update first. The shared state is
 * resumedActivity, customDialog and lastActivityA, and it is only touched from lifecycle callbacks
 * and main-looper posts.
 */
package com.mivivio.utils

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.mivivio.dialog.LatestVersionItem
import com.mivivio.dialog.LatestVersionResponse
import com.mivivio.dialog.VersionInfo
import com.mivivio.dialog.parseJson
import com.yausername.youtubedl_android.StringFog
import org.json.JSONObject
import java.util.Date

object ActivityLifecycleManager {


    /**
     * The activity most recently resumed, cleared when that same activity is destroyed;
     * resolveShowActivity prefers it as the dialog host.
     */
    private var resumedActivity: Activity? = null
    /**
     * The activity that hosts the dialog last built; its destruction cancels customDialog, and
     * showDialog compares its class to block a second dialog on the same screen.
     */
    private var lastActivityA: Activity? = null
    /**
     * Simple class name of the activity that most recently finished onStop.
     */
    private var lastActivity:String? = null




    @JvmField
    val TAG: String = StringFog.decrypt(byteArrayOf(), byteArrayOf())
    /**
     * Activity simple names that neither start a config request on resume nor host the dialog.
     */
    private val EXCLUDE_PAGES = setOf(StringFog.decrypt(byteArrayOf(), byteArrayOf()))
    /**
     * Main-thread handler; request results are posted here with the requesting activity as token
     * so they can be dropped in onActivityDestroyed.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * The dialog currently built or showing; non-null stops showDialog from opening another on an
     * activity of the same class, and it is reset on dismiss or host destruction.
     */
    private var customDialog: CustomDialog? = null

    /**
     * Tag stored in VersionInfo.messageType for entries from latest_version; showDialog ranks
     * these ahead of NOTIFICATION_CONFIG entries.
     */
    val LATEST_VERSION_CONFIG: String = StringFog.decrypt(byteArrayOf(), byteArrayOf())
    val NOTIFICATION_CONFIG: String = StringFog.decrypt(byteArrayOf(), byteArrayOf())

    /**
     * Built lazily, so one callback object is created the first time init registers it.
     */
    private val lifecycleCallbacks by lazy {
        object : ActivityLifecycleCallbacksExt {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    StringFog.decrypt(byteArrayOf(), byteArrayOf()) + activity.javaClass.simpleName + StringFog.decrypt(byteArrayOf(), byteArrayOf()))
            }


            override fun onActivityResumed(activity: Activity) {
                Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    StringFog.decrypt(byteArrayOf(), byteArrayOf()) + activity.javaClass.simpleName + StringFog.decrypt(byteArrayOf(), byteArrayOf()))
                // Recorded before the exclusion check, so an excluded page still counts as
                // resumed; resolveShowActivity skips it when choosing a host.
                resumedActivity = activity
                if (EXCLUDE_PAGES.contains(activity.javaClass.simpleName)) return


                // Runs on every qualifying resume, so coming back to a screen sends a new request;
                // duplicates are limited later by the customDialog check in showDialog.
                getData(activity)
            }


            override fun onActivityPaused(activity: Activity) {
                Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    StringFog.decrypt(byteArrayOf(), byteArrayOf()) + activity.javaClass.simpleName + StringFog.decrypt(byteArrayOf(), byteArrayOf()))
            }


            override fun onActivityPostStopped(activity: Activity) {
                Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()),
                    StringFog.decrypt(byteArrayOf(), byteArrayOf()) + activity.javaClass.simpleName + StringFog.decrypt(byteArrayOf(), byteArrayOf()))
                // Updated only after the activity has fully stopped.
                lastActivity = activity.javaClass.simpleName
            }


            override fun onActivityDestroyed(activity: Activity) {
                // Clears the reference so a destroyed activity is never chosen as a dialog host.
                if (resumedActivity == activity) {
                    resumedActivity = null
                }
                if (EXCLUDE_PAGES.contains(activity.javaClass.simpleName)) return
                // Drops any pending onSuccess runnable posted with this activity as token, so a
                // late reply does not run for a destroyed screen.
                handler.removeCallbacksAndMessages(activity)
                // Cancels the dialog only when it belongs to this activity; dialogs hosted
                // elsewhere stay up.
                if (lastActivityA == activity) {
                    customDialog?.cancelShow()
                    customDialog = null
                }
                super.onActivityDestroyed(activity)
            }
        }
    }


    /**
     * An activity counts as alive when it exists, is not finishing and is not destroyed; every
     * dialog step checks this first.
     */
    private fun isActivityAlive(activity: Activity?): Boolean {
        if (activity == null) return false
        if (activity.isFinishing) return false
        return !activity.isDestroyed
    }


    /**
     * Must be called once before any activity resumes, otherwise no request is ever made.
     */
    fun init() {
        Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        AppUtil.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }


    /**
     * Chooses the activity that should show the dialog when the reply arrives. The user may have
     * moved to another screen in the meantime, so the current resumed activity wins if it is alive
     * and not excluded. Otherwise the requester is used, and null means neither fits and nothing
     * is shown.
     */
    private fun resolveShowActivity(requestActivity: Activity): Activity? {
        val resumed = resumedActivity
        if (resumed != null && isActivityAlive(resumed) && !EXCLUDE_PAGES.contains(resumed.javaClass.simpleName)) {
            return resumed
        }
        if (isActivityAlive(requestActivity) && !EXCLUDE_PAGES.contains(requestActivity.javaClass.simpleName)) {
            return requestActivity
        }
        return null
    }


    /**
     * Turns the parsed reply into at most two candidates, one from notification and one from
     * latest_version, and tags each with its kind so showDialog can rank them. Nothing is shown
     * when neither list yields a match.
     */
    private fun isNeedUpdate(activity: Activity, message: LatestVersionResponse){
        if (!isActivityAlive(activity)) {
            Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
            return
        }
        Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + !message.notification.isEmpty() + "-" + !message.latest_version.isEmpty())
        val dataInfoList = mutableListOf<VersionInfo>()
        if (!message.notification.isEmpty()) {
            Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
            // Yields null when no item fits this install's version and channel, and then nothing
            // is added.
            val versionInfo = checkCondition(message.notification,activity)
            Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + versionInfo?.channel + StringFog.decrypt(byteArrayOf(), byteArrayOf()) + versionInfo?.channel)
            versionInfo?.messageType = NOTIFICATION_CONFIG
            versionInfo?.let {
                dataInfoList.add(it)
                Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + it.channel)
            }
            Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        }


        if (!message.latest_version.isEmpty()) {
            Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
            val versionInfo = checkCondition(message.latest_version, activity)
            Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + versionInfo?.channel + StringFog.decrypt(byteArrayOf(), byteArrayOf()) + versionInfo?.channel)
            versionInfo?.messageType = LATEST_VERSION_CONFIG
            versionInfo?.let {
                dataInfoList.add(it)
                Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + it.channel)
            }
            Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        }
        // Example: a matching notice plus a matching update gives size 2, and showDialog shows the
        // update first.
        if (dataInfoList.size > 0) {
            showDialog(activity,dataInfoList)
            Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + dataInfoList.size)
        }
    }


    /**
     * Reports latest-version when latest_version has items and notification in every other case,
     * including when both are empty.
     */
    fun checkMessageType(message: LatestVersionResponse):String{
        return when {
            !message.latest_version.isEmpty() -> {
                LATEST_VERSION_CONFIG
            }
            !message.notification.isEmpty() -> {
                NOTIFICATION_CONFIG
            }
            else -> {
                NOTIFICATION_CONFIG
            }
        }
    }


    /**
     * Finds the first item whose condition.version list holds either the string from
     * StringFog.decrypt or the installed versionName, ignoring case. Inside that item it returns
     * the first value whose channel equals a fixed string or the app's channel resource. When no
     * item matches, or the matched item has no fitting channel, it calls itself on the list minus
     * its first item. This stops with null once the list is empty.
     */
    fun checkCondition(dataList: List<LatestVersionItem>,activity: Activity):VersionInfo?{
        if (dataList.isEmpty()) {
            Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
            return null
        }


        // versionName comes from the package manager, so the match uses the install's version name
        // and not its code.
        val appVersion = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        var conditionIndex: LatestVersionItem? = null
        for (conditionItem in dataList) {
            for (appVer in conditionItem.condition.version) {
                if (appVer.equals(StringFog.decrypt(byteArrayOf(), byteArrayOf()), ignoreCase = true) || appVer.equals(appVersion, ignoreCase = true)) {
                    conditionIndex = conditionItem
                    Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + appVer + StringFog.decrypt(byteArrayOf(), byteArrayOf()) + appVersion)
                    break
                }
            }
            // Leaves the outer loop once an item matched; without this, a later item would
            // overwrite the first match.
            if (conditionIndex != null) break
            Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        }


        if (conditionIndex == null) {
            Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
            // Each call removes one item, so a list of n items ends after at most n+1 calls.
            return checkCondition(dataList.toMutableList().drop(1), activity)
        }


        conditionIndex?.let {
            for (data in it.value) {
                // Uses the non-short-circuit or, so both comparisons are evaluated.
                if (data.channel.equals(StringFog.decrypt(byteArrayOf(), byteArrayOf())) or data.channel.equals(ResMgr.getString(
                        StringFog.decrypt(byteArrayOf(), byteArrayOf())))) {
                    Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + data.channel + StringFog.decrypt(byteArrayOf(), byteArrayOf()) + ResMgr.getString(StringFog.decrypt(byteArrayOf(), byteArrayOf())))
                    return data
                }
                // Reached only at the last value when no channel matched, and then the search
                // retries on the list without its first item.
                if (it.value.indexOf(data) == it.value.size - 1) {
                    Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
                    val data = dataList.toMutableList().drop(1)
                    return checkCondition(data, activity)
                }


            }
        }
        return null
    }


    /**
     * Shows one entry and chains the others: the latest-version entry comes first, then the
     * notification entry. An entry that must not be shown is removed and the method recurses on
     * the rest. A shown entry is removed in the dismiss callback, which then calls this again
     * until the list is empty.
     */
    fun showDialog(activity: Activity, dataInfoList: MutableList<VersionInfo>) {

        if (!isActivityAlive(activity)) {
            Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
            return
        }

        var latestInfo = dataInfoList.find {
            it.messageType == LATEST_VERSION_CONFIG
        }
        latestInfo = latestInfo ?: dataInfoList.find {
            it.messageType == NOTIFICATION_CONFIG
        }
        // Stops when the list has nothing left of either kind.
        latestInfo?:return
        Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + latestInfo.messageType)
        // Compares class names, not instances, so a new instance of the same screen also gets no
        // second dialog while one exists.
        if (customDialog != null && lastActivityA?.javaClass?.simpleName.equals(activity.javaClass.simpleName)) {
            Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
            return
        }


        if (latestInfo.messageType == LATEST_VERSION_CONFIG) {
            val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode

            // Skips updates that are not newer: with installed versionCode 118, latest_code 118 is
            // dropped and 120 goes on.
            if (latestInfo.latest_code <= version) {
                Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
                dataInfoList.remove(latestInfo)
                showDialog(activity, dataInfoList)
                return
            }

            // A forced update skips the needShowUpdate check and is always shown once it is newer.
            if (!latestInfo.force_update) {
                if (!needShowUpdate(activity, latestInfo)) {
                    Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
                    dataInfoList.remove(latestInfo)
                    showDialog(activity, dataInfoList)
                    return
                }
                Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
            }
        }
        else if (latestInfo.messageType == NOTIFICATION_CONFIG) {
            // isNoticeMessageShow decides whether this notice may be shown; when it may not, the
            // next entry is tried.
            if (!isNoticeMessageShow(activity, latestInfo)) {
                Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
                dataInfoList.remove(latestInfo)
                showDialog(activity, dataInfoList)
                return
            }
            Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        }


        Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + latestInfo.messageType)
        // A social button is enabled only when its link string is not empty.
        customDialog = CustomDialog(
            activity = activity,
            title = latestInfo.title,
            content = latestInfo.content,
            isForce = latestInfo.force_update,
            delay = latestInfo.delay,
            cd = latestInfo.countdown,
            messageId = latestInfo.messageId,
            webURL = latestInfo.url,
            telegramSwitch = latestInfo.telegram.isNotEmpty(),
            telegramUrl = latestInfo.telegram,
            telegramDrawable = ResMgr.getDrawable(StringFog.decrypt(byteArrayOf(), byteArrayOf())),
            discordSwitch = latestInfo.discord.isNotEmpty(),
            discordUrl = latestInfo.discord,
            discordDrawable = ResMgr.getDrawable(StringFog.decrypt(byteArrayOf(), byteArrayOf())),
            websiteSwitch = latestInfo.website.isNotEmpty(),
            websiteUrl = latestInfo.website,
            websiteDrawable = ResMgr.getDrawable(StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        )
        Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + customDialog)
        customDialog?.setCloseIcon(ResMgr.getDrawable(StringFog.decrypt(byteArrayOf(), byteArrayOf())))
        // On dismiss it records the shown entry with updateShow or noticeMessageShowRecord,
        // removes it, clears customDialog and shows the next entry if one is left.
        customDialog?.setDismissCallBack(object : CustomDialog.DismissCallback {
            override fun dismiss() {
                Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()), StringFog.decrypt(byteArrayOf(), byteArrayOf()))
                if (latestInfo.messageType == LATEST_VERSION_CONFIG) {
                    updateShow(activity,latestInfo.latest_code)
                    dataInfoList.remove(latestInfo)
                    Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()), StringFog.decrypt(byteArrayOf(), byteArrayOf()))
                } else if (latestInfo.messageType == NOTIFICATION_CONFIG) {
                    noticeMessageShowRecord(activity,latestInfo.messageId)
                    dataInfoList.remove(latestInfo)
                    Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()), StringFog.decrypt(byteArrayOf(), byteArrayOf()))
                }
                // Must be null before the recursive call, or the same-class check would block the
                // next entry.
                customDialog = null
                Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()), StringFog.decrypt(byteArrayOf(), byteArrayOf()) + dataInfoList.size)
                Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()), StringFog.decrypt(byteArrayOf(), byteArrayOf()) + dataInfoList.size)
                if (dataInfoList.size == 0) return
                showDialog(activity, dataInfoList)
            }
        })
        // Set before show so onActivityDestroyed can cancel this dialog once it is up.
        lastActivityA = activity
        customDialog?.show(latestInfo.messageType,latestInfo)
        Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + activity)
    }



    /**
     * Builds a JSON body with package name, version code and name, Android version, model, brand,
     * device id, a resource string, current time and country, then sends it in the background with
     * ApiRequestTask.
     */
    private fun getData(activity: Activity) {

        val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
        val value = JSONObject()

        value.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), AppUtil.application.packageName)
        value.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), packageInfo.versionCode)
        value.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), packageInfo.versionName)
        value.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), getAndroidVersion())
        value.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), Build.MODEL)
        value.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), Build.BRAND)
        value.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), TraceRequest.getDeviceId(activity))
        value.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), ResMgr.getStringSafely(StringFog.decrypt(byteArrayOf(), byteArrayOf())))
        // Current wall-clock time in milliseconds since the epoch.
        value.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), Date().time) // ms
        value.put(StringFog.decrypt(byteArrayOf(), byteArrayOf()), getCountry())

        val requestBody = value.toString()
        Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()) + requestBody)

        // 执行请求
        ApiRequestTask(requestBody, object : ApiCallback {
            override fun onSuccess(data: String) {
                // Runs on the main thread with the requesting activity as token; an uptime of now
                // means it runs as soon as possible, and it can still be removed by that
                // activity's destruction.
                handler.postAtTime({
                    val showActivity = resolveShowActivity(activity)
                    if (showActivity == null) {
                        Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()), StringFog.decrypt(byteArrayOf(), byteArrayOf()))
                        return@postAtTime
                    }
                    Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()),
                        StringFog.decrypt(byteArrayOf(), byteArrayOf()) + showActivity.javaClass.simpleName + StringFog.decrypt(byteArrayOf(), byteArrayOf()) + activity.javaClass.simpleName)
                    // showActivity may differ from the requester, so checks and dialogs use
                    // whichever screen is in front.
                    isNeedUpdate(showActivity, parseJson(data))
                }, activity, SystemClock.uptimeMillis())
            }


            // A failed request is only logged; nothing is retried and no dialog appears.
            override fun onFailure(errorMessage: String) {
                handler.post {
                    Log.e(StringFog.decrypt(byteArrayOf(), byteArrayOf()), StringFog.decrypt(byteArrayOf(), byteArrayOf()) + errorMessage)

                }
            }
        }).execute()


    }
}
