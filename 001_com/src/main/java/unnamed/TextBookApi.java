package unnamed;

import com.evdanix.ai_class.entity.TextBookEntity;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 授课讲义-Api
 */

public interface TextBookApi {
    /**
     * 获取在线讲义
     */
    @FormUrlEncoded
    @POST("/classes/getOnlineBook")
    Observable<BaseModel<List<TextBookEntity>>> getOnlineBook(@Field("classTypeId") long classTypeId);

    /**
     * 获取文档列表
     */
    @FormUrlEncoded
    @POST("/classes/getOnlineBookList")
    Observable<BaseModel<List<TextBookEntity>>> getOnlineBookList(@Field("classStudentId") int classStudentId, @Field("classTypeId") long classTypeId, @Field("page") int page);
}
