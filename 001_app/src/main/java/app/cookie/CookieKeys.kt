package app.cookie

import okhttp3.Cookie

fun cookieKey(m: Cookie): String {
    return m.name + "@" + m.domain
}
