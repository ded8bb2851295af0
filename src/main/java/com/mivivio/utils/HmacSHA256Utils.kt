/*
 * Computes a keyed Mac over a string and returns it as lowercase hex. encrypt does the work and
 * throws on bad input, while encryptSafe and verifySignature wrap it and turn any exception into
 * null or false. The Mac and key algorithm names come from StringFog.decrypt, and both the data
 * and the key are encoded with the given charset, UTF-8 by default.
 */
package com.mivivio.utils

import com.yausername.youtubedl_android.StringFog
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * HMAC-SHA256 加密工具类
 * 提供基于 HMAC-SHA256 的数据签名功能
 */
object HmacSHA256Utils {

    /**
     * 使用 HMAC-SHA256 算法对数据进行加密
     * @param data 要加密的数据
     * @param secretKey 密钥
     * @return 加密后的十六进制字符串
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class)
    fun encrypt(
        data: String,
        secretKey: String,
        charset: Charset = StandardCharsets.UTF_8
    ): String {
        // Blank data or a blank key, including whitespace-only strings, throws
        // IllegalArgumentException, which @Throws does not list.
        require(data.isNotBlank()) { StringFog.decrypt(byteArrayOf(), byteArrayOf()).toString() }
        require(secretKey.isNotBlank()) { StringFog.decrypt(byteArrayOf(), byteArrayOf()).toString() }
        val keySpec = SecretKeySpec(secretKey.toByteArray(charset), StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        val mac = Mac.getInstance(StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        mac.init(keySpec)
        val hash = mac.doFinal(data.toByteArray(charset))
        return bytesToHex(hash)

    }

    /**
     * 安全的加密方法，不抛出异常
     * @param data 要加密的数据
     * @param secretKey 密钥
     * @return 加密后的十六进制字符串，如果加密失败返回 null
     */
    fun encryptSafe(
        data: String,
        secretKey: String,
        charset: Charset = StandardCharsets.UTF_8
    ): String? {
        return try {
            encrypt(data, secretKey, charset)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 验证数据签名
     * @param data 原始数据
     * @param expectedSignature 预期的签名（十六进制）
     * @param secretKey 密钥
     * @return true 签名有效，false 签名无效
     */
    fun verifySignature(
        data: String,
        expectedSignature: String,
        secretKey: String
    ): Boolean {
        return try {
            // Uses the default UTF-8 charset and compares case-insensitively, so "AB01" matches
            // "ab01".
            encrypt(data, secretKey).equals(expectedSignature, ignoreCase = true)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 将字节数组转换为十六进制字符串
     */
    private fun bytesToHex(bytes: ByteArray): String {
        val hexString = StringBuilder()
        for (b in bytes) {
            // Masking turns the signed byte into 0..255: -1 becomes 255, written "ff", and 10
            // becomes "a", padded to "0a", so each byte gives two digits.
            val hex = Integer.toHexString(0xff and b.toInt())
            if (hex.length == 1) {
                hexString.append('0')
            }
            hexString.append(hex)
        }
        return hexString.toString().lowercase()
    }
}
