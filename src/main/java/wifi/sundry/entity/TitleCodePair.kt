/*
 * Pairs a title with a code, both set once in init and read through their getters.
 */
package wifi.sundry.entity

class TitleCodePair(title: String, code: String) {
    private  val title: String
    private val code: String

    fun getCode(): String {
        return code
    }

    fun getTitle(): String {
        return title
    }

    init {
        this.title = title
        this.code = code
    }
}
