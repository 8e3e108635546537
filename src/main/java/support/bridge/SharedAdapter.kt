/*
 * Runs HTTP requests through HttpURLConnection, decodes Base64, hex and UTF-8 text into l_2
 * values, and takes a file lock with backoff, alongside small implementations of many
 * single-method interfaces. For a request, performRequest copies the headers and sets timeouts,
 * then applyMethod picks the verb and calls writeBody for any body, and toHeaderList turns the
 * response headers into a list. Only get() reads the id field: id 16 and every other id give
 * different results. The shared instance uses id 6.
 */
package support.bridge

import android.app.Activity
import android.graphics.Path
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.util.SparseIntArray
import app.tasks.TaskCallback
import com.android.volley.Header
import com.android.volley.Request
import com.android.volley.toolbox.HttpStack
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.s_2
import com.google.android.datatransport.runtime.scheduling.persistence.a_2
import com.google.android.gms.internal.play_billing.h1_2
import com.google.android.gms.stats.zzd
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import kotlinx.coroutines.delay
import java.io.DataOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.channels.FileLock
import java.util.concurrent.Executors
import androidx.customview.widget.FocusStrategy.BoundsAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.F_2
import app.tasks.NetworkResponse
import app.tasks.ConnectionInputStream
import app.tasks.ByteBodyRequest
import E3.l_2
import F.j_2
import I1.f_2
import I1.w_2

open class SharedAdapter(@JvmField val id: Int) : HttpStack, ComponentRegistrarProcessor, BoundsAdapter<Any>,
    ComponentFactory<Any>, AnalyticsEventLogger, ViewModelProvider.Factory, CreationExtras.Key<Any>,
    Transformer<Any, Any>, Factory<Any>, HeartBeatConsumer, zzd {

    /**
     * True only when the runtime type is f_2 or a subtype of it.
     */
    open fun isSpecialized(): Boolean = this is f_2

    companion object {
        /**
         * Built with id 6, so get() on it returns a_2.f.
         */
        @JvmField
        val instance: SharedAdapter = SharedAdapter(6)

        /**
         * Runs from applyMethod after performRequest has set every header, because opening the
         * output stream sends the request headers and they cannot change afterwards.
         */
        fun writeBody(connection: HttpURLConnection, request: Request<*>, bs: ByteArray) {
            connection.doOutput = true
            // A Content-Type the caller supplied wins, and the JSON default fills in only when
            // none was set.
            if (!connection.requestProperties.containsKey("Content-Type")) {
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            }
            val stream: OutputStream = DataOutputStream(connection.outputStream)
            stream.write(bs)
            stream.close()
        }

        /**
         * Flattens multi-valued headers into one Header per value, so the result can be longer
         * than the initial capacity of map.size.
         */
        fun toHeaderList(map: Map<String, List<String>>): ArrayList<Header> {
            val result = ArrayList<Header>(map.size)
            for (entry in map.entries) {
                // HttpURLConnection.getHeaderFields puts the status line under a null key, and
                // skipping it keeps that line out of the list.
                if (entry.key == null) continue
                for (value in entry.value) {
                    result.add(Header(entry.key, value))
                }
            }
            return result
        }

        /**
         * Accepts both the standard alphabet (+ /) and the URL-safe one (- _) and skips whitespace
         * anywhere. It returns null on any other character, or when the data leaves a lone
         * trailing character. Example: "TWE=" trims to "TWE", which is 3 characters, and the final
         * branch emits 77 and 97, the bytes of "Ma".
         */
        fun decodeBase64(s: String): l_2? {
            // Trailing '=' padding and whitespace are not decoded.
            var limit = s.length
            while (limit > 0) {
                val c = s[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                } else {
                    limit--
                }
            }
            // limit*6/8 is an upper bound, and inner whitespace makes it too large, so any surplus
            // is cut at the end. Long arithmetic keeps the multiply from overflowing.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0
            var word = 0

            for (pos in 0 until limit) {
                val c = s[pos].code
                val bits: Int
                if (c in 'A'.code..'Z'.code) {
                    bits = c - 'A'.code // A..Z
                } else if (c in 'a'.code..'z'.code) {
                    bits = c - 'a'.code + 26 // a..z
                } else if (c in '0'.code..'9'.code) {
                    bits = c - '0'.code + 52 // 0..9
                } else if (c == '+'.code || c == '-'.code) {
                    bits = 62 // + or -
                } else if (c == '/'.code || c == '_'.code) {
                    bits = 63 // / or _
                } else if (c == '\n'.code || c == '\r'.code || c == ' '.code || c == '\t'.code) {
                    continue
                } else {
                    return null
                }
                // Append this char's 6 bits to the word.
                word = (word shl 6) or bits
                inCount++
                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }
            when (inCount % 4) {
                // A single leftover character carries only 6 bits, which cannot make a whole byte.
                1 -> return null
                2 -> { // One byte of output.
                    // Two characters hold 12 bits in bits 0–11. Shifting left 12 and then right 16
                    // keeps their top 8 bits as the one output byte.
                    out[outCount++] = (word shl 12 shr 16).toByte()
                }
                3 -> { // Two bytes of output.
                    word = word shl 6
                    out[outCount++] = ((word) shr 16).toByte()
                    out[outCount++] = ((word) shr 8).toByte()
                }
            }
            // The copy is skipped when no whitespace shortened the output.
            if (outCount == out.size) {
                return l_2(out)
            }
            return l_2(out.copyOf(outCount))
        }

        fun decodeHex(s: String): l_2 {
            // An odd length throws IllegalArgumentException before any decoding.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                // The first character of each pair fills the high 4 bits and the second is added
                // as the low 4 bits.
                val d1 = F3.b_2.a(s[i * 2]) shl 4
                val d2 = F3.b_2.a(s[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return l_2(result)
        }

        fun encodeUtf8(s: String): l_2 {
            // Kotlin's toByteArray() defaults to UTF-8.
            val byteString = l_2(s.toByteArray())
            byteString.A = s
            return byteString
        }

        /**
         * The path holds one straight segment from (f, f1) to (f2, f3).
         */
        fun createLinePath(f: Float, f1: Float, f2: Float, f3: Float): Path {
            val path = Path()
            path.moveTo(f, f1)
            path.lineTo(f2, f3)
            return path
        }

        fun wrapBytes(bytes: ByteArray): l_2 {
            l_2.B
            val c = bytes.size
            E3.b_2.e(bytes.size.toLong(), 0L, c.toLong())
            // copyOfRange makes a new array, so later writes to the caller's bytes do not reach
            // the result.
            return l_2(bytes.copyOfRange(0, c))
        }

        /**
         * Takes an exclusive lock over the whole file. It retries only when the IOException
         * message reports a deadlock, and any other IOException is rethrown at once. Delays double
         * from 10 ms up to 40960 ms, 13 waits in total. Then delayMs becomes 81920, the loop ends,
         * and one last lock attempt is made whose exception propagates.
         */
        suspend fun lockWithRetry(stream: FileOutputStream): FileLock {
            var delayMs = 10L
            while (delayMs <= 60000L) {
                try {
                    return stream.channel.lock(0L, Long.MAX_VALUE, false)
                } catch (e: IOException) {
                    if (e.message?.contains("Resource deadlock would occur") == true) {
                        if (delayMs > 0) {
                            delay(delayMs)
                        }
                        delayMs *= 2
                    } else {
                        throw e
                    }
                }
            }
            return stream.channel.lock(0L, Long.MAX_VALUE, false)
        }

        /**
         * Verb codes 0–7 map to fixed verbs, and only POST, PUT and PATCH send a body when h() is
         * non-null. Any code outside 0–7 and -1 throws IllegalStateException.
         */
        fun applyMethod(connection: HttpURLConnection, request: Request<*>) {
            when (request.mMethod) {
                0 -> connection.requestMethod = "GET"
                1 -> {
                    connection.setRequestMethod("POST")
                    val data = request.h()
                    if (data != null) {
                        writeBody(connection, request, data)
                    }
                }
                2 -> {
                    connection.setRequestMethod("PUT")
                    val data = request.h()
                    if (data != null) {
                        writeBody(connection, request, data)
                    }
                }
                3 -> connection.requestMethod = "DELETE"
                4 -> connection.requestMethod = "HEAD"
                7 -> {
                    connection.requestMethod = "PATCH"
                    val data = request.h()
                    if (data != null) {
                        writeBody(connection, request, data)
                    }
                }
                5 -> connection.requestMethod = "OPTIONS"
                6 -> connection.requestMethod = "TRACE"
                -1 -> {
                    // The cast throws ClassCastException if a -1 request is not a ByteBodyRequest.
                    // With no body the method stays at HttpURLConnection's default GET.
                    val data = (request as ByteBodyRequest).h()
                    if (data != null) {
                        connection.requestMethod = "POST"
                        writeBody(connection, request, data)
                    }
                }
                else -> throw IllegalStateException("Unknown method type.")
            }
        }

    }

    /**
     * Always throws, whatever class is passed.
     */
    override fun b(c: Class<*>): ViewModel {
        throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
    }

    override fun get(): Any? {
        // With id 16, every call builds a new s_2 around its own new single-thread executor.
        return when (id) {
            16 -> s_2(Executors.newSingleThreadExecutor())
            else -> a_2.f
        }
    }

    override fun apply(o: Any): Any {
        // Throws ClassCastException unless o is an h1_2.
        return (o as h1_2).a()
    }

    fun contains(
        f: Float,
        f1: Float,
        f2: Float,
        path: w_2,
    ) {
        path.c(f, 0.0f)
    }

    fun noOpActivity(activity: Activity) {
    }

    fun getPrecomputed(): Array<SparseIntArray>? = null

    fun getWithActivity(activity: Activity): Array<SparseIntArray>? = null

    fun getOnStop(): Array<SparseIntArray>? = null

    /**
     * A NetworkResponse with a stream keeps the connection open, and the stream reads from it. A
     * response without a body disconnects before returning.
     */
    fun performRequest(
        request: Request<*>,
        additionalHeaders: Map<String, String>,
    ): NetworkResponse {
        val headers: MutableMap<String, String> = HashMap()
        headers.putAll(additionalHeaders)
        headers.putAll(emptyMap<String, String>())
        val parsedUrl = URL(request.mUrl)
        val connection = parsedUrl.openConnection() as HttpURLConnection
        // Follows the process-wide redirect setting instead of a per-request choice.
        connection.instanceFollowRedirects = HttpURLConnection.getFollowRedirects()

        // The retry policy's value serves as both the connect and the read timeout.
        val timeoutMs: Int = request.mRetryPolicy.b()
        connection.connectTimeout = timeoutMs
        connection.readTimeout = timeoutMs
        connection.useCaches = false
        connection.doInput = true

        "https" == parsedUrl.protocol

        // Initialize HttpResponse with data from the HttpURLConnection.
        var keepConnectionOpen = false
        val response: NetworkResponse
        try {
            // Process headers
            for (headerName in headers.keys) {
                // Headers must be set before applyMethod, since writing a body starts the
                // connection.
                connection.setRequestProperty(headerName, headers[headerName])
            }
            applyMethod(connection, request)
            val responseCode = connection.responseCode
            if (responseCode == -1) {
                // -1 is returned by getResponseCode() if the response code could not be retrieved.
                // Signal to the caller that something was wrong with the connection.
                throw IOException("Could not retrieve response code from HttpUrlConnection.")
            }

            // HEAD requests and 1xx, 204 and 304 responses get no body.
            if (request.mMethod != 4 &&
                !(100 <= responseCode && responseCode < 200) &&
                responseCode != 204 &&
                responseCode != 304
            ) {
                // The returned stream still reads from the connection, so it stays open.
                keepConnectionOpen = true
                // contentLength is -1 when the server sends no length.
                return NetworkResponse(responseCode,
                    toHeaderList(connection.headerFields),
                    connection.contentLength,
                    ConnectionInputStream(connection, 0))
            }
            // With no body, the length is -1, the stream is null, and the connection is closed
            // after the try.
            response = NetworkResponse(responseCode, toHeaderList(connection.headerFields), -1, null)
        } catch (e: Throwable) {
            // A body stream already handed out still needs the connection, so only a body-less
            // failure disconnects here.
            if (!keepConnectionOpen) {
                connection.disconnect()
            }
            throw e
        }
        connection.disconnect()
        return response
    }

    /**
     * Keeps the order of the components. Those with a null a_3 pass through as they are. The rest
     * are rebuilt with the same b, c, d, e and g, and a TaskCallback built from a_3, 3 and the
     * original component takes the sixth place.
     */
    override fun processRegistrar(componentRegistrar: ComponentRegistrar): List<Component<*>> {
        return componentRegistrar.components.map { dependency ->
            val strategyWrapper = dependency.a_3
            if (strategyWrapper == null) {
                dependency
            } else {
                Component(
                    strategyWrapper,
                    dependency.b,
                    dependency.c,
                    dependency.d,
                    dependency.e,
                    TaskCallback(strategyWrapper, 3, dependency),
                    dependency.g,
                )
            }
        }
    }

    /**
     * Throws ClassCastException unless obj is a j_2.
     */
    override fun c(obj: Any, rect: Rect) {
        (obj as j_2).f(rect)
    }

    /**
     * Ignores the bundle and only writes a debug line when the tag is loggable at level 3, which
     * is Log.DEBUG.
     */
    override fun q(bundle: Bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * Ignores both arguments and returns a new F_2 on each call.
     */
    override fun k(modelClass: e3.e_2, extras: a0.c): ViewModel {
        return F_2()
    }

    override fun j(componentContainer: androidx.core.provider.c): Any? {
        return AnalyticsConnectorRegistrar.zza(componentContainer)
    }

    /**
     * Delegates to b, which always throws UnsupportedOperationException, so callers get that
     * exception.
     */
    override fun i(modelClass: Class<*>, extras: a0.c): ViewModel {
        b(modelClass)
        throw NullPointerException()
    }
}
