package speech

/** A speech recognition helper, as the speech providers make it. */
interface SpeechHelper
