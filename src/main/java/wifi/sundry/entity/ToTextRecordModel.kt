/*
 * LitePal-stored record of a task id, file path, url, numeric status and text.
 */
package wifi.sundry.entity

import org.litepal.crud.LitePalSupport

class ToTextRecordModel : LitePalSupport() {
    var id = 0L
    var taskId = 0L

    var path = ""
    var url = ""

    var status = 0
    var text = ""
}
