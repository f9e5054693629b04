/*
 * Packet that leaves onSuccess for subclasses to implement.
 */
package com.app.http.network.socket.data

abstract class QoSPacket : Packet(), PacketSentSuccessListener
// 抽象类 不需要实现接口的方法
