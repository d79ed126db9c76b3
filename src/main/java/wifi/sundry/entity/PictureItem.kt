/*
 * Keeps only the path passed to the constructor and returns it through getPath.
 */
package wifi.sundry.entity

class PictureItem(thumb: String, name: String, path: String) {
    private var path: String

    fun getPath(): String {
        return path
    }

    init {
        this.path = path
    }
}
