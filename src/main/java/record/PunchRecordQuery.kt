package record

import android.content.Context

/** The content ids kept on this device under a kind of check-in record (preferences "punch_record"). */
class PunchRecordQuery(private val context: Context?) {
    fun query(type: PunchRecordType): List<String>? =
        context?.getSharedPreferences("punch_record", Context.MODE_PRIVATE)?.getStringSet(type.name, null)?.toList()
}
