package store

import android.content.Context

/** The plate that the user picked last. */
class PlateStore(context: Context?) {
    private val prefs = context!!.getSharedPreferences("plate_store", Context.MODE_PRIVATE)

    fun getCode(): String? = prefs.getString("code", null)

    fun saveCode(code: String) {
        prefs.edit().putString("code", code).apply()
    }
}
