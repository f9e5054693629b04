/*
 * Callbacks for recording start, stop and error, each given the output file path.
 */
package com.jalravex.audiolib.record

interface IRecordListener {
    fun onRecordStart(outputFile: String)
    fun onRecordStop(outputFile: String)
    fun onRecordError(outputFile: String, what: Int, extra: String)
}
