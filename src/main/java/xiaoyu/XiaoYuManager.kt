/*
 * Keeps one login in process-wide fields for the conference and IM calls to read, plus a separate
 * flag for whether the conference SDK is set up. saveLogin overwrites all six values together, so
 * a null argument clears that field, and every getter returns null until the first save.
 */
package xiaoyu

/** The group login as the conference and IM calls read it, and whether the conference SDK is set up. */
object XiaoYuManager {
    private var token: String? = null
    private var orgId: String? = null
    private var userId: String? = null
    private var userName: String? = null
    private var accid: String? = null
    private var imToken: String? = null
    /**
     * Changed only through setSdkInit; saveLogin leaves it alone.
     */
    private var sdkInit = false

    fun saveLogin(token: String?, orgId: String?, userId: String?, userName: String?, accid: String?, imToken: String?) {
        this.token = token
        this.orgId = orgId
        this.userId = userId
        this.userName = userName
        this.accid = accid
        this.imToken = imToken
    }

    fun getToken(): String? = token

    fun getOrgId(): String? = orgId

    fun getLoginName(): String? = userName

    fun getLoginId(): String? = userId

    fun getAccid(): String? = accid

    fun getImToken(): String? = imToken

    fun isSdkInit(): Boolean = sdkInit

    fun setSdkInit(init: Boolean) {
        sdkInit = init
    }
}
