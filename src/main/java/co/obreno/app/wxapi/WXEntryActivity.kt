/*
 * Declares an activity that takes all its behavior from BaseWXEntryActivity.
 */
package co.obreno.app.wxapi

import com.privitec.activity.BaseWXEntryActivity

class WXEntryActivity: BaseWXEntryActivity()
