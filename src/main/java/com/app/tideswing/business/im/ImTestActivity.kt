/*
 * Manual test screen for the IM layer. On creation it registers with EventBus, initialises and
 * connects IMManager, and wires three buttons. One sends a timeout-tracked packet, one sends a
 * counted request whose reply is parsed into Test, and one runs AckSender over sample packets,
 * logging each outcome. It also registers a timeline listener that logs the previous version. The
 * EventBus registration in init is paired with unregistration in onDestroy.
 */
package com.app.tideswing.business.im

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.app.http.network.Logger
import com.app.http.network.data.parser.Parser
import com.app.http.network.socket.data.Packet
import com.app.http.network.socket.data.QoSCountPacket
import com.app.http.network.socket.data.QoSTimeoutPacket
import com.app.tideswing.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_im_test)
        init()
    }

    private fun init() {
        EventBus.getDefault().register(this)
        IMManager.init()
        IMManager.connect()
        findViewById<Button>(R.id.button1)!!.setOnClickListener {
            // The anonymous QoSTimeoutPacket is both the payload passed to send and its own result
            // callback, logging success or the error code.
            val packet = object: QoSTimeoutPacket() {
                override fun onSuccess(packet: Packet) {
                    Logger.debug("Socket", "send successful: $packet")
                }

                override fun onFail(packet: Packet, errCode: Int) {
                    Logger.debug("Socket", "send fail: $packet, code = $errCode")
                }

            }
            packet.type = 23
            IMManager.send(packet)
        }

        findViewById<Button>(R.id.button2)!!.setOnClickListener {
            val test = Test()
            val listener = object : OnMessageSendListener<Test> {
                override fun onSuccess(data: Test) {
                    Logger.debug("Socket", "QoS send success: $data")
                }

                override fun onFail(code: Int, msg: String) {
                    Logger.debug("Socket", "QoS send fail: code=$code, msg=$msg")
                }
            }

            // Adapts the packet-level callback to the typed listener: the reply content is
            // converted to Test, and any conversion exception is reported as code 1002.
            val callback = object : QoSCountPacket() {
                override fun onSuccess(packet: Packet) {
                    val map = packet.content
                    // A reply with null content calls neither listener method.
                    map?.apply {
                        try {
                            listener.onSuccess(Parser.convertMapToBean(this, Test::class.java))
                        } catch (e: Exception) {
                            listener.onFail(1002, "data type is invalid")
                        }
                    }
                }

                override fun onFail(packet: Packet, errCode: Int) {
                    // Packet failures forward the error code with an empty message.
                    listener.onFail(errCode, "")
                }
            }

            // Passes the callback and the Test instance for this request.
            IMManager.handleMessageSend(1, callback, test)
        }
        findViewById<Button>(R.id.button3)!!.setOnClickListener {
            // replyAck reads only the content's type and the packet id, so the outer packet.type
            // values here do not change the result.
            val ackSender = AckSender()
            // 41001, 11444 and 21666 fall in ack ranges and 88888 falls in no range, so those
            // return false; 40444, 19222 and 22988 reach the cmd, protocol and chat branches.
            var packet = Packet()
            packet.type = 4
            packet.content = hashMapOf("type" to 41001)
            Logger.debug("ACK: ", "send ${ackSender.replyAck(packet)}")

            packet = Packet()
            packet.type = 4
            packet.content = hashMapOf("type" to 40444)
            Logger.debug("ACK: ", "send ${ackSender.replyAck(packet)}")

            packet = Packet()
            packet.type = 1
            packet.content = hashMapOf("type" to 11444)
            Logger.debug("ACK: ", "send ${ackSender.replyAck(packet)}")

            packet = Packet()
            packet.type = 4
            packet.content = hashMapOf("type" to 19222)
            Logger.debug("ACK: ", "send ${ackSender.replyAck(packet)}")

            packet = Packet()
            packet.type = 2
            packet.content = hashMapOf("type" to 21666)
            Logger.debug("ACK: ", "send ${ackSender.replyAck(packet)}")

            packet = Packet()
            packet.type = 2
            // Chat case carrying chatId and messageId, which the chat branch copies into the ack.
            packet.content = hashMapOf("type" to 22988, Pair<String, Any>("chatId", "chatId"), Pair<String, Any>("messageId", "messageId"))
            Logger.debug("ACK: ", "send ${ackSender.replyAck(packet)}")

            packet = Packet()
            packet.type = 2
            packet.content = hashMapOf("type" to 88888, Pair<String, Any>("chatId", "chatId"), Pair<String, Any>("messageId", "messageId"))
            Logger.debug("ACK: ", "send ${ackSender.replyAck(packet)}")
        }

        IMManager.addSyncTimeLineListenerList(object : IMManager.SyncTimeLineListener {
            override fun onStateChange(lastMaxVersion: Int, currentMaxVersion: Int) {
                Logger.debug("SyncTimeline state", "$lastMaxVersion")
            }
        })
    }

    class TestImEvent{
        fun getPacket():Packet{
            throw NullPointerException()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun event(event: TestImEvent){
        event.getPacket()

        throw NullPointerException()
    }

    /**
     * Unregisters the subscriber registered in init, so EventBus no longer holds this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sample payload for the counted-send test, where the defaults give a fully populated
     * instance.
     */
    data class Test(
        private var name: String = "small ming",
        private var age: Int = 10,
        private var score: Map<String, Int> = mutableMapOf(Pair("x", 1), Pair("y", 2), Pair("z", 3))
    ) {
        /**
         * Compares the same three properties the data class would, with a reference check first.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Test) return false

            if (this.name != other.name) return false
            if (this.age != other.age) return false
            if (this.score != other.score) return false

            return true
        }

    }
}
