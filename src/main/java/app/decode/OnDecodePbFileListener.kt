package app.decode

import com.google.protobuf.GeneratedMessageLite

/** Told on the main thread which saved draft (a *SavePb message) an editor view has decoded. */
interface OnDecodePbFileListener {
    fun onDecodePbFile(protoBuffer: GeneratedMessageLite<*, *>)
}
