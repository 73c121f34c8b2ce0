package record

/** The kinds of local check-in records. */
enum class PunchRecordType { PUNCHED }
