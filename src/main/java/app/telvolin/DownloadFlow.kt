/*
 * Polls DownloadManager for one download id and turns its row into DownloadState values. It emits
 * Progress while the download is pending, paused or running, then a single CompletedState or
 * FailedState that ends the flow. The flow is cold, so polling starts only when it is collected
 * and stops when the collector is cancelled.
 */
package app.telvolin

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.telvolin.app.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File

class DownloadFlow(
    private val context: Context,
    private val asset: RepoEntry,
    private val downloadId: Long
) {
    fun create(): Flow<DownloadState> = flow {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Used only as a fallback when DownloadManager gives no content URI for the finished
        // download.
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            asset.fileName()
        )
        val query = DownloadManager.Query().setFilterById(downloadId)

        // The same half-second wait comes before the first query and between later ones.
        delay(500)
        while (true) {
            val cursor = downloadManager.query(query)
            // A missing row reports an unknown error and stops the flow instead of polling
            // forever.
            if (cursor == null || !cursor.moveToFirst()) {
                cursor?.close()
                emit(FailedState(context.getString(R.string.repo_dl_error_unknown)))
                break
            }
            val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            val downloaded = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            // The cursor is closed before emitting, so it is not held open while the collector
            // suspends.
            cursor.close()

            when (status) {
                DownloadManager.STATUS_PENDING,
                DownloadManager.STATUS_PAUSED,
                DownloadManager.STATUS_RUNNING -> {
                    // The percentage is truncated to an integer: 1,500 of 4,000 bytes gives 150000
                    // / 4000 = 37. Total is -1 or 0 while the size is unknown, which yields 0.
                    val progress = if (total > 0) (downloaded * 100 / total).toInt() else 0
                    emit(Progress(progress))
                }
                DownloadManager.STATUS_SUCCESSFUL -> {
                    emit(CompletedState(downloadManager.getUriForDownloadedFile(downloadId)
                        ?: Uri.fromFile(file)))
                    break
                }
                DownloadManager.STATUS_FAILED -> {
                    val reason = run {
                        // Re-queries the row to read COLUMN_REASON. A null or empty cursor falls
                        // back to the unknown-error text.
                        val errorCursor = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
                        if (errorCursor == null) return@run context.getString(R.string.repo_dl_error_unknown)
                        if (!errorCursor.moveToFirst()) {
                            errorCursor.close()
                            return@run context.getString(R.string.repo_dl_error_unknown)
                        }
                        val code = errorCursor.getInt(errorCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON))
                        errorCursor.close()
                        // Known codes map to dedicated strings. Any other code is shown through
                        // the formatted repo_dl_error_code string.
                        when (code) {
                            DownloadManager.ERROR_CANNOT_RESUME ->
                                context.getString(R.string.repo_dl_error_cannot_resume)
                            DownloadManager.ERROR_DEVICE_NOT_FOUND ->
                                context.getString(R.string.repo_dl_error_device_not_found)
                            DownloadManager.ERROR_FILE_ALREADY_EXISTS ->
                                context.getString(R.string.repo_dl_error_file_exists)
                            DownloadManager.ERROR_FILE_ERROR ->
                                context.getString(R.string.repo_dl_error_file_error)
                            DownloadManager.ERROR_HTTP_DATA_ERROR ->
                                context.getString(R.string.repo_dl_error_http_data)
                            DownloadManager.ERROR_INSUFFICIENT_SPACE ->
                                context.getString(R.string.repo_dl_error_no_space)
                            DownloadManager.ERROR_TOO_MANY_REDIRECTS ->
                                context.getString(R.string.repo_dl_error_too_many_redirects)
                            DownloadManager.ERROR_UNHANDLED_HTTP_CODE ->
                                context.getString(R.string.repo_dl_error_unhandled_http)
                            // Matches a raw reason of 404, since DownloadManager may report an
                            // HTTP status itself as the failure reason.
                            404 ->
                                context.getString(R.string.repo_dl_error_not_found)
                            DownloadManager.ERROR_UNKNOWN ->
                                context.getString(R.string.repo_dl_error_unknown)
                            else ->
                                context.getString(R.string.repo_dl_error_code, code)
                        }
                    }
                    emit(FailedState(reason))
                    break
                }
            }
            // Reached only for in-progress statuses and any status the when does not list.
            delay(500)
        }
    }
}
