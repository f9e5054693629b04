/*
 * Transcodes a video by running a bundled ffmpeg executable as a child process. A caller gets a
 * Builder from with(), sets the paths, trim window, size, bitrate and frame rate, attaches a
 * Listener and calls start(). start() checks the paths, reads the source rotation to orient the
 * output size, builds a KHFFmpegCommandList and hands it to a new worker thread. The worker finds
 * the executable, launches it and drains its output while watching the volatile cancel flag, then
 * reports cancel, success or failure. Every result except onStart is posted to the main thread
 * through the Builder's Handler.
 */
package com.app.tideswing.ffmpegtool

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import dalvik.system.PathClassLoader
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.InterruptedIOException

object KHFFmpegTool {

    init {
        KHFFmpegTool::class.java.getSimpleName()
    }

    /**
     * Each call creates a new Builder, so the paths, options, process and cancel flag belong to
     * that Builder alone.
     */
    fun with(mContext: Context): Builder = Builder(mContext)


    /**
     * 获取视频的角度
     */
    private fun getVideoRotation(videoAbsolutePath: String?): Int? {
        // Returns null when the file has no rotation metadata; the early elvis return still runs
        // finally and releases the retriever. Otherwise it returns the parsed degrees.
        var mmr: MediaMetadataRetriever? = null
        var rotation: Int? = 0
        try {
            mmr = MediaMetadataRetriever()
            mmr.setDataSource(videoAbsolutePath)
            val orientation =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                    ?: return null
            rotation = Integer.valueOf(orientation)
        } catch (e: Exception) {
            // 读取失败时按 0 度处理
        } finally {
            mmr?.release()
        }
        return rotation
    }

    /**
     * onStart runs on the thread that calls start(). onComplete, onCancel and onError are posted
     * to the main looper.
     */
    interface Listener {
        fun onStart(srcPath: String?, destPath: String?)
        fun onComplete(srcPath: String?, destPath: String?)
        fun onCancel(srcPath: String?, destPath: String?)
        fun onError(errorInfo: String?, srcPath: String?, destPath: String?)
    }

    class Builder(private val mContext: Context) {

        /**
         * Callbacks posted through this main-thread handler reach the listener in the order they
         * were posted.
         */
        private val handler: Handler = Handler(Looper.getMainLooper())
        private var srcPath: String? = null
        private var destPath: String? = null
        private var mListener: Listener? = null
        /**
         * The worker thread writes this and cancel() reads it from another thread, so it is
         * volatile.
         */
        @Volatile
        private var currentProcess: Process? = null
        /**
         * Set by cancel() and polled by the worker between output lines.
         */
        @Volatile
        private var isCancel = false
        private var videoWidth = 720
        private var videoHeight = 1080
        /**
         * A value of 0 or less leaves -b out of the command.
         */
        private var vBitrate: Long = -1 // 比特率 bit
        private var trimStartMs: Long = 0
        private var trimEndMs: Long = 0
        /**
         * A value of 0 or less leaves -r out of the command.
         */
        private var vFPS: Int = -1 // 视频帧率 FPS
        /**
         * Gathers every line ffmpeg prints, stderr first and then stdout. On a nonzero exit it
         * becomes the onError text. start() clears it each time.
         */
        private val executeInfo = StringBuilder()

        fun path(srcPath: String, destPath: String): Builder {
            this.srcPath = srcPath
            this.destPath = destPath
            return this
        }

        fun trim(trimStartMs: Long, trimEndMs: Long): Builder {
            this.trimStartMs = trimStartMs
            this.trimEndMs = trimEndMs
            return this
        }

        fun videoBitrate(vBitrate: Long): Builder {
            this.vBitrate = vBitrate
            return this
        }

        fun setVideoWidth(videoWidth: Int): Builder {
            this.videoWidth = videoWidth
            return this
        }

        fun setVideoHeight(videoHeight: Int): Builder {
            this.videoHeight = videoHeight
            return this
        }

        fun setFPS(vFPS: Int): Builder {
            this.vFPS = vFPS
            return this
        }

        fun listener(mListener: Listener?): Builder {
            this.mListener = mListener
            return this
        }

        fun start(): Builder {
            // onStart fires before the paths are checked, so it is reported even when a path error
            // follows.
            mListener?.onStart(srcPath, destPath)
            // Resetting the flag and the log lets one Builder run again after a cancel.
            isCancel = false
            executeInfo.setLength(0)

            // 源文件路径
            if (TextUtils.isEmpty(srcPath)) {
                onError("srcPath is null", srcPath, destPath)
                return this
            }

            // 目标文件路径
            if (TextUtils.isEmpty(destPath)) {
                onError("destPath is null", srcPath, destPath)
                return this
            }

            // 视频旋转90，或者270角度的情况下，宽高确定要对调
            val videoRotation = KHFFmpegTool.getVideoRotation(srcPath!!)
            // For rotation 90 or 270 the output width and height are swapped, so 720x1080
            // becomes 1080x720.
            var outWidth = videoWidth
            var outHeight = videoHeight
            // A null rotation (no metadata) keeps the configured orientation.
            if ((videoRotation != null && videoRotation == 90)
                || (videoRotation != null && videoRotation == 270)
            ) {
                outHeight = videoWidth
                outWidth = videoHeight
            }

            // 拼指令
            val commandList = KHFFmpegCommandList().apply {
                append("-i")
                append(srcPath!!)
                if (vBitrate > 0) {
                    append("-b").append(vBitrate.toString())
                }
                append("-vcodec")
                append("libopenh264")
                append("-acodec")
                append("copy")

                // Because -ss and -t come after -i, they apply to the output. For example,
                // trim(1500, 4000) gives -ss 00:00:01.500 -t 00:00:02.500, so the second value is
                // a length, not an end time.
                append("-ss").append(TimeUtil.getDateFormatHMSSSS(trimStartMs))
                append("-t").append(TimeUtil.getDateFormatHMSSSS(trimEndMs - trimStartMs))

                append("-s")
                // Odd sizes are rounded down to even, so a height of 1081 becomes 1080 and the
                // size argument reads 720*1080.
                if (outWidth % 2 != 0) {
                    outWidth--
                }
                if (outHeight % 2 != 0) {
                    outHeight--
                }
                append("${outWidth}*${outHeight}")

                if (vFPS > 0) {
                    append("-r").append(vFPS.toString())
                }
                append("-threads").append("4")
                append("-async").append("1")
                append("-vsync").append("1")
                append("-strict").append("-2")
                append("-f").append("mp4")
                // destPath was already checked as non-empty in start().
                append(destPath.toString())

            }

            // 执行
            Thread {
                execute(commandList)
            }.start()
            return this
        }

        private fun execute(commandList: KHFFmpegCommandList) {
            // A cancel made before this thread runs stops the process from being launched at all.
            if (isCancel) {
                onCancel()
                return
            }

            if (commandList.isEmpty()) {
                return
            }

            try {
                // 开始与ffmpeg交互
                currentProcess = exec(commandList)
                // exec() returns null when no executable was found.
                if (currentProcess == null) {
                    onError("FFMPEG_TOOL_NAME init fail!", srcPath, destPath)
                    return
                }

                // 读取交互结果
                // 命令执行后的输出日志
                currentProcess!!.errorStream.let { errorStream ->

                    // 输出日志读取
                    val errorRe = InputStreamReader(errorStream)
                    val errorBr = BufferedReader(errorRe)
                    var line: String? = null
                    // stderr, where ffmpeg writes its log, is read to its end before stdout is
                    // touched. The cancel flag is checked after each line.
                    while (errorBr.readLine().also { line = it } != null) {
                        if (isCancel) {
                            onCancel()
                            return
                        }
                        executeInfo.append(line + "\n")
                    }
                }

                // 命令执行后的标准输出
                currentProcess!!.inputStream.let { inputStream ->

                    // 输出日志读取
                    val inputRe = InputStreamReader(inputStream)
                    val inputBr = BufferedReader(inputRe)
                    var line: String? = null
                    while (inputBr.readLine().also { line = it } != null) {
                        if (isCancel) {
                            onCancel()
                            return
                        }
                        executeInfo.append(line + "\n")
                    }
                }

                // Checked again because cancel() may have destroyed the process after the last
                // line was read, which ends both streams normally.
                if (isCancel) {
                    onCancel()
                    return
                }

                // 查看执行结果
                if (currentProcess!!.waitFor() == 0) {
                    onComplete()
                    return
                } else {
                    onError(executeInfo.toString(), srcPath, destPath)
                    return
                }
            } catch (ex: InterruptedIOException) {
                onCancel()
            } catch (e: Exception) {
                // Destroying the process from cancel() can make a pending read throw; the flag
                // tells that case apart from a real failure.
                if (isCancel) {
                    onCancel()
                } else {
                    onError(e.message, srcPath, destPath)
                }
            } finally {
                // Terminates the child on every exit path, including the early returns on cancel.
                currentProcess?.destroy()
            }
        }

        fun cancel() {
            // The flag is set before destroy(), so when the worker sees its streams end or throw
            // it reports onCancel rather than onError.
            isCancel = true
            if (currentProcess != null) {
                currentProcess!!.destroy()
            }
        }

        private fun exec(commandList: KHFFmpegCommandList): Process? {
            // An empty path means the executable was not found, and then no process starts.
            val soFilePath = getSoFilePath()
            if (!TextUtils.isEmpty(soFilePath)) {
                val nativeLibraryDir =
                    mContext.applicationContext.applicationInfo.nativeLibraryDir
                val processBuilder = ProcessBuilder()
                val environment = processBuilder.environment()
                // Lets the executable load shared libraries from the app's native library
                // directory.
                environment["LD_LIBRARY_PATH"] = nativeLibraryDir
                // 参数逐个传给进程，不经过 shell 解析
                val command = arrayListOf<String?>(soFilePath)
                // The list begins with "-y", so ffmpeg overwrites any existing destination file.
                command.addAll(commandList)
                processBuilder.command(command)
                return processBuilder.start()
            }
            return null
        }

        /**
         * 获取so文件路径
         */
        private fun getSoFilePath(): String {
            var soFilePath = ""
            val nativeLibraryDir = mContext.applicationContext.applicationInfo.nativeLibraryDir
            val libSoFile = File(nativeLibraryDir, "libffmpeg_tool.so")
            // Looks first in the app's own native library directory.
            if (libSoFile.exists()) {
                soFilePath = libSoFile.getAbsolutePath()
            } else {
                try {
                    // Falls back to the class loader's native library directories, read by
                    // reflection; the first directory that holds the file wins. If no directory
                    // holds it, the path stays empty.
                    val nativeLibraryDirectories = getExSoFilePathList()
                    if (nativeLibraryDirectories is List<*>) {
                        val listTemp: List<File> =
                            nativeLibraryDirectories as ArrayList<File>
                        if (listTemp.isNotEmpty()) {
                            for (index in listTemp.indices) {
                                val libDir = listTemp[index]
                                if (libDir.exists() && libDir.isDirectory) {
                                    val libFile = File(libDir.absoluteFile, "libffmpeg_tool.so")
                                    if (libFile.exists()) {
                                        soFilePath = libFile.getAbsolutePath()
                                        break
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return soFilePath
        }

        /**
         * 获取so文件集合
         */
        private fun getExSoFilePathList(): Any? {
            return try {
                // Reads BaseDexClassLoader.pathList, then its nativeLibraryDirectories field. Any
                // failure, including a class loader that is not a PathClassLoader, returns null.
                val pathList = getPathList(javaClass.classLoader as PathClassLoader)
                val nativeLibraryDirectoriesField =
                    pathList.javaClass.getDeclaredField("nativeLibraryDirectories")
                nativeLibraryDirectoriesField.isAccessible = true
                nativeLibraryDirectoriesField[pathList]
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        private fun getPathList(baseDexClassLoader: Any): Any {
            val aClass = Class.forName("dalvik.system.BaseDexClassLoader")
            return getField(baseDexClassLoader, aClass, "pathList")
        }

        /**
         * Reads a private field declared on cl, not on a superclass, from obj. It throws if the
         * field does not exist.
         */
        private fun getField(obj: Any, cl: Class<*>, field: String): Any {
            val localField = cl.getDeclaredField(field)
            localField.isAccessible = true
            return localField[obj]
        }

        private fun onCancel() {
            // 删除目标文件
            if (destPath != null) {
                val file = File(destPath)
                if (file.exists() && file.isFile) {
                    file.delete()
                }
            }

            handler.post {
                mListener?.onCancel(
                    srcPath,
                    destPath
                )
            }
        }

        private fun onComplete() {
            // Posted to the main looper, so it runs after any callback posted earlier.
            handler.post {
                mListener?.onComplete(
                    srcPath,
                    destPath
                )
            }
        }

        /**
         * Takes the paths as parameters, although every caller passes the Builder's own fields.
         */
        private fun onError(errorInfo: String?, srcPath: String?, destPath: String?) {
            handler.post {
                mListener?.onError(
                    errorInfo,
                    srcPath,
                    destPath
                )
            }
        }

    }
}
