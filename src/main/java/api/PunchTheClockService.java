package api;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.model.params.user.PunchTheClockTaskParam;
import com.dravator.basic.dao.model.params.user.UploadTaskRateParam;
import com.dravator.basic.dao.model.response.user.PunchTheClockListResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The check-in tasks: the user's list by completion state, and a task action done. */
public interface PunchTheClockService {
    @POST("user/punchTheClockList")
    Observable<PunchTheClockListResponse> getPunchTheClockList(@Body PunchTheClockTaskParam param);

    @POST("user/uploadTaskRate")
    Observable<BaseResponse> uploadTaskRate(@Body UploadTaskRateParam param);
}
