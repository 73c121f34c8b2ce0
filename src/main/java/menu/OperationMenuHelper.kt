package menu

import com.dravator.rmcb.dao.model.work.PopItemBean
import com.dravator.rmcb.work.network.response.ManuscriptDetailResult

/** The "more" menu of a manuscript: one entry for each workflow action the backend allows on it. */
object OperationMenuHelper {
    private val names = mapOf(
        1 to "编辑", 2 to "提交", 3 to "终审", 4 to "终审", 5 to "退回", 6 to "转审", 9 to "撤回",
        13 to "撤稿", 16 to "签发", 17 to "转审", 18 to "复制", 19 to "退回至初稿", 20 to "转审"
    )

    @JvmStatic
    fun getPopItems(result: ManuscriptDetailResult): List<PopItemBean> =
        result.operations.filter { it in names }.map { PopItemBean(it, names.getValue(it)) }
}
