/*
 * Turns a string into Base64 text by XOR-ing every character with a one-byte key derived from the
 * text, and reverses that step; empty input comes back unchanged from both methods.
 */
package com.mivivio.utils

import android.util.Base64
import com.yausername.youtubedl_android.StringFog
import java.util.UUID

/**
 * 基于内容的加密工具类
 */
object ContentBasedEncryption {
    private val TAG = StringFog.decrypt(byteArrayOf(), byteArrayOf())

    /**
     * XORs each character code times its 1-based position and clamps the result to 1..255; for
     * "ab", 97 xor (98*2=196) gives 165.
     */
    private fun generateKey(content: String): Int {
        // 使用内容的 hash 作为密钥的一部分
        val hash = content.foldIndexed(0) { index, acc, char -> acc xor (char.code * (index + 1)) }
        // 确保密钥始终为正数且不为 0
        return hash.coerceIn(1, 255)
    }

    // 加密
    fun encrypt(content: String): String {
        if (content.isEmpty()) return content
        
        val randomKey = UUID.randomUUID().toString()
        val key = generateKey(content)
        
        // 使用密钥对内容进行加密，确保不会超出 Char 范围
        val encrypted = content.map { char ->
            (char.code xor key).toChar()
        }.joinToString("").toByteArray()
        
        // Base64 编码
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }
    
    // 解密
    fun decrypt(encryptedContent: String): String {
        if (encryptedContent.isEmpty()) return encryptedContent
        
        val randomKey = UUID.randomUUID().toString()
        // Base64 解码
        val decoded = Base64.decode(encryptedContent, Base64.NO_WRAP)
            .toString(Charsets.UTF_8)
        
        // 根据解码后的内容生成密钥
        val key = generateKey(decoded)
        
        // 用密钥解密，确保不会超出 Char 范围
        return decoded.map { char ->
            (char.code xor key).toChar()
        }.joinToString("")
    }
}
