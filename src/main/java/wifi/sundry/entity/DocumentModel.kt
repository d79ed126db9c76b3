package wifi.sundry.entity

import org.litepal.crud.LitePalSupport

/**
 * 文档模型
 */
class DocumentModel(
    var title: String = "",
    var path: String = "",
    var type: Int = 0
) : LitePalSupport()
