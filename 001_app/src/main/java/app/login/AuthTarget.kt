/*
 * Names the two login targets; toString returns each target's lowercase label.
 */
package app.login

enum class AuthTarget(val label: String) {
    
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    
    override fun toString(): String {
        return label
    }

}
