/*
 * Wraps the collaborative module's group and address-book endpoints as suspend functions over one
 * Retrofit proxy. Each public method forwards its params object, or a small string map, to the
 * matching Api method. It returns the GyQmpBaseResponse that method parses, whose payload type
 * shows what comes back, with Any? where no typed payload is read. The class keeps no state beyond
 * the proxy, and failures reach the caller as exceptions thrown by Retrofit.
 */
package service

import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.group.AddIssueMaterialParam
import com.dravator.basic.dao.model.params.group.CreateGroupParam
import com.dravator.basic.dao.model.params.group.GroupUserListParam
import com.dravator.basic.dao.model.params.group.GroupUserNewParam
import com.dravator.basic.dao.model.params.group.NewGroupNameParam
import com.dravator.basic.dao.model.params.group.NewGroupUserListParam
import com.dravator.basic.dao.model.params.group.OrgUserListParam
import com.dravator.basic.dao.model.response.group.MemberBean
import com.dravator.basic.dao.model.response.group.OrgData
import com.dravator.basic.dao.model.response.group.OrgUserListResponse
import com.dravator.basic.dao.model.response.group.TopicInfoBean
import com.dravator.basic.dao.model.response.group.UploadFileBean
import com.dravator.basic.dao.model.response.reporter.ReporterJoinRtcBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import retrofit2.http.Query
import com.dravator.basic.dao.model.response.gyqmp.GyQmpBaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The collaborative module's backend calls: groups, their members and the address book. */
class ChatService {
    /**
     * Created when the service is constructed. In Kotlin it makes no difference that the Api
     * interface is declared further down.
     */
    private val api = RetrofitManager.getInstance().create(Api::class.java)

    suspend fun getNewGroupUserList(param: GroupUserNewParam) = api.getNewGroupUserList(param)
    suspend fun addUserToNewGroup(param: NewGroupUserListParam) = api.addUserToNewGroup(param)
    suspend fun deleteNewGroupUser(param: NewGroupUserListParam) = api.deleteNewGroupUser(param)
    suspend fun quitNewGroup(param: NewGroupUserListParam) = api.quitNewGroup(param)
    suspend fun updateGroupName(param: NewGroupNameParam) = api.updateGroupName(param)
    suspend fun addUserToTopic(param: GroupUserListParam) = api.addUserToTopic(param)
    suspend fun getGroupUserList(param: GroupUserListParam) = api.getGroupUserList(param)
    suspend fun deleteGroupUser(param: GroupUserListParam) = api.deleteGroupUser(param)
    /**
     * Sends an empty map, which serialises to an empty JSON object, so this side adds no filter to
     * the org-list request.
     */
    suspend fun getOrgList() = api.getOrgList(emptyMap())
    suspend fun getOrgUserList(param: OrgUserListParam) = api.getOrgUserList(param)
    suspend fun createGroup(param: CreateGroupParam) = api.createGroup(param)
    /**
     * The topic id travels in the body as a one-entry map, not in the path or the query.
     */
    suspend fun getTopicByTid(id: String) = api.getTopicByTid(mapOf("id" to id))
    suspend fun addIssueMaterial(param: AddIssueMaterialParam) = api.addIssueMaterial(param)
    suspend fun addIssueAttach(param: AddIssueMaterialParam) = api.addIssueAttach(param)
    /**
     * The path is wrapped without a check. OkHttp opens the file only when it writes the body, so
     * a missing or unreadable file fails the suspended call with an IOException at send time. The
     * content goes raw as application/octet-stream.
     */
    suspend fun uploadFile(file: String, fileName: String) =
        api.uploadFile(fileName, File(file).asRequestBody("application/octet-stream".toMediaType()))
    suspend fun createVideoCall(channelId: String) = api.createVideoCall(mapOf("channelId" to channelId))

    interface Api {
        @POST("group/getNewGroupUserList")
        suspend fun getNewGroupUserList(@Body param: GroupUserNewParam): GyQmpBaseResponse<ArrayList<MemberBean>>

        @POST("group/addUserToNewGroup")
        suspend fun addUserToNewGroup(@Body param: NewGroupUserListParam): GyQmpBaseResponse<Any?>

        @POST("group/deleteNewGroupUser")
        suspend fun deleteNewGroupUser(@Body param: NewGroupUserListParam): GyQmpBaseResponse<Any?>

        @POST("group/quitNewGroup")
        suspend fun quitNewGroup(@Body param: NewGroupUserListParam): GyQmpBaseResponse<Any?>

        @POST("group/updateGroupName")
        suspend fun updateGroupName(@Body param: NewGroupNameParam): GyQmpBaseResponse<Any?>

        @POST("group/addUserToTopic")
        suspend fun addUserToTopic(@Body param: GroupUserListParam): GyQmpBaseResponse<Any?>

        @POST("group/getGroupUserList")
        suspend fun getGroupUserList(@Body param: GroupUserListParam): GyQmpBaseResponse<ArrayList<MemberBean>>

        @POST("group/deleteGroupUser")
        suspend fun deleteGroupUser(@Body param: GroupUserListParam): GyQmpBaseResponse<Any?>

        @POST("group/getOrgList")
        suspend fun getOrgList(@Body body: Map<String, String>): GyQmpBaseResponse<List<OrgData>>

        @POST("group/getOrgUserList")
        suspend fun getOrgUserList(@Body param: OrgUserListParam): GyQmpBaseResponse<OrgUserListResponse>

        @POST("group/createGroup")
        suspend fun createGroup(@Body param: CreateGroupParam): GyQmpBaseResponse<Any?>

        @POST("group/getTopicByTid")
        suspend fun getTopicByTid(@Body body: Map<String, String>): GyQmpBaseResponse<TopicInfoBean>

        // addIssueMaterial and addIssueAttach share one params type and differ only in endpoint.
        @POST("group/addIssueMaterial")
        suspend fun addIssueMaterial(@Body param: AddIssueMaterialParam): GyQmpBaseResponse<Any?>

        @POST("group/addIssueAttach")
        suspend fun addIssueAttach(@Body param: AddIssueMaterialParam): GyQmpBaseResponse<Any?>

        // The file's bytes are the whole body, so the name cannot go in it. @Query appends the
        // name to the URL as fileName.
        @POST("group/uploadFile")
        suspend fun uploadFile(@Query("fileName") fileName: String, @Body file: RequestBody): GyQmpBaseResponse<UploadFileBean>

        @POST("group/createVideoCall")
        suspend fun createVideoCall(@Body body: Map<String, String>): GyQmpBaseResponse<ReporterJoinRtcBean>
    }
}
