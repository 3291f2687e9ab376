/*
 * Saves an HTTP response body to a fixed temp.apk file in the app's cache directory and reports
 * progress as a Flow of DownloadState values that runs on the IO dispatcher. fetchAndDownload
 * splits a URL into its scheme-and-host base and the rest of the path, builds a Retrofit client
 * for that base, fetches the body through RemoteService and passes it to download. The fetch
 * happens when fetchAndDownload is called, but nothing is written until the returned flow is
 * collected. The flow first emits Downloading(0), then percentages when the length is known, and
 * ends with Finished or Failed.
 */
package com.ralbenex.accountservices.logic

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.ConfigHolder
import unnamed.RemoteService
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApkDownloader {

    val downloadTag = "TestDownload"

    sealed class DownloadState() {

        object Idle : DownloadState()

        data class Downloading(val progress: Int) : DownloadState()

        data class Finished(val path: String) : DownloadState()

        data class Failed(val error: Throwable?) : DownloadState()
    }

    fun download(responseBody: ResponseBody): Flow<DownloadState> {

        return flow {

            emit(DownloadState.Downloading(0))

            val context = ConfigHolder.hub.appConfig.getAppContext()

            // Every download writes to the same name, and FileOutputStream truncates by default,
            // so each run replaces the previous file's content.
            val file = File(context.cacheDir.path + "/temp.apk")
            if (!file.exists()) {
                file.createNewFile()
            }

            // Each 2048-byte chunk read from the body can produce one progress emission.
            val buffer = ByteArray(2048)

            val outputStream = FileOutputStream(file)

            val inputStream: InputStream = responseBody.byteStream()
            val contentLength :Long = responseBody.contentLength()

            var bytesRead = 0L

            try {

                outputStream.use { output ->

                    while (true) {
                        val read: Int = inputStream.read(buffer)
                        if (read == -1) {
                            break
                        }

                        output.write(buffer, 0, read)

                        bytesRead += read

                        // An unknown (-1) or zero length gives no percentage, so progress is only
                        // reported when the length is known.
                        if (contentLength > 0) {
                            // Multiplying before dividing keeps integer precision, and Long
                            // arithmetic keeps large files from overflowing: 512,000 of 1,024,000
                            // bytes gives 50.
                            val progress = (bytesRead * 100 / contentLength).toInt()

                            emit(DownloadState.Downloading(progress))
                        }
                    }

                    output.flush()

                    // Reached only after the stream hits end-of-data and the output is flushed.
                    emit(DownloadState.Finished(file.path))
                }

            } catch (e: Exception) {
                // Read and write errors reach the collector as a Failed state instead of being
                // thrown.
                emit(DownloadState.Failed(e))
            } finally {
                // Runs on success and failure alike, so the response stream is released either
                // way.
                try {
                    inputStream.close()
                    outputStream.close()
                } catch (e: IOException) {
                    Log.e(downloadTag, "saveFile: ", e)
                    e.printStackTrace()
                }
            }
        }.flowOn(Dispatchers.IO)

    }

    suspend fun fetchAndDownload(url : String): Flow<DownloadState>? {

        // 分割baseUrl和link

        // 定义一个正则表达式
        val regex = Regex("^(https?:\\/\\/[^\\/]+\\/)")

        // 使用正则表达式匹配URL
        val match = regex.find(url)

        // 获取匹配结果
        val baseUrl = match?.value

        // 获取非协议和非文件路径部分的路径部分的URL
        val link = url.replace(baseUrl ?: return null, "")

        val client = OkHttpClient.Builder()
            .readTimeout(30.toLong(), TimeUnit.SECONDS)
            .build()

        val retrofit = Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()

        val service: RemoteService = retrofit.create(RemoteService::class.java)

        // A failure here is thrown to the caller rather than emitted as Failed.
        val body = service.fetch(link)

        return download(body)
    }

}
