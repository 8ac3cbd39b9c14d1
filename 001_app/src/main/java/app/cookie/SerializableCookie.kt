/*
 * Cookie fields are written in one fixed order: name, value, expiry, domain, path, then the
 * secure, httpOnly and host-only flags. readObject has to consume them in exactly that order. The
 * fixed serialVersionUID keeps stored streams readable by this class.
 */
package app.cookie

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import okhttp3.Cookie

/**
 * Java-serializable form of an OkHttp [Cookie] (which is not Serializable), for PersistentCookieStore.
 * Writing stores [cookie]'s fields; reading rebuilds them into [clientCookie].
 */
class SerializableCookie(@Transient val cookie: Cookie?) : Serializable {

    /**
     * Filled only by readObject; it stays null on an instance built in code.
     */
    @Transient
    var clientCookie: Cookie? = null

    @Throws(IOException::class)
    private fun writeObject(out: ObjectOutputStream) {
        // Without a cookie, none of the fields below are written.
        val c = cookie ?: return
        out.writeObject(c.name)
        out.writeObject(c.value)
        // A session cookie stores -1 in place of an expiry, and reading it back leaves the
        // builder's expiry unset.
        out.writeLong(if (c.persistent) c.expiresAt else NON_PERSISTENT)
        out.writeObject(c.domain)
        out.writeObject(c.path)
        out.writeBoolean(c.secure)
        out.writeBoolean(c.httpOnly)
        out.writeBoolean(c.hostOnly)
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(input: ObjectInputStream) {
        val builder = Cookie.Builder()
            .name(input.readObject() as String)
            .value(input.readObject() as String)
        val expiresAt = input.readLong()
        if (expiresAt != NON_PERSISTENT) builder.expiresAt(expiresAt)
        val domain = input.readObject() as String
        builder.path(input.readObject() as String)
        if (input.readBoolean()) builder.secure()
        if (input.readBoolean()) builder.httpOnly()
        // The domain is read before the path but applied last, once the host-only flag says
        // whether it matches only that exact host.
        if (input.readBoolean()) builder.hostOnlyDomain(domain) else builder.domain(domain)
        clientCookie = builder.build()
    }

    companion object {
        private const val serialVersionUID = 1L
        private const val NON_PERSISTENT = -1L
    }
}
