/*
 * Text content whose identity rests only on its tag, so repeated tags count as one.
 */
package com.app.tideswing.model.message

data class SingleTextContent(
    var commentTag: String, // 消息tag，防重复
    var timestamp: Long
) {

    /**
     * The timestamp is ignored here: same tag with different times still compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as SingleTextContent
        return commentTag == other.commentTag
    }

    /**
     * Uses only the tag so the hash agrees with equals.
     */
    override fun hashCode(): Int {
        return commentTag.hashCode()
    }

    override fun toString(): String {
        return "SingleTextContent(commentTag=$commentTag, timestamp=$timestamp)"
    }

    companion object {
        const val REQUEST_KEY_COMMENT_TAG = "commentTag"
        const val REQUEST_KEY_TIMESTAMP = "timestamp"
    }
}
