/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, turning ciphertext into
 * Base64 text and back. The constructor derives both the secret key and the IV from the UTF-8
 * bytes of one key string. getInstance shares one lazily built instance that uses the no-argument
 * constructor's key. Both methods are synchronized because they reinitialize and use the same
 * Cipher object. Both return null instead of throwing on any failure.
 */
package com.quarador.android.util;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class EnCryptDeCrypt
{
	// ----------------------------字段---------------------------------------
	static private EnCryptDeCrypt mEnCryptDeCrypt = null;
	private Cipher cipher;
	private SecretKey secretKey;
	private IvParameterSpec iv;
	private DESKeySpec desKeySpec;// DESKeySpec是一个不依赖系统特定的密钥规范实现
	private SecretKeyFactory keyFactory;
	private String key;

	// ----------------------------公有静态方法---------------------------------------
	//获取对象
	public static EnCryptDeCrypt getInstance()
	{
		if(mEnCryptDeCrypt == null)
		{
			// The second null check inside the lock stops two threads that both saw null from each
			// creating an instance.
			synchronized (EnCryptDeCrypt.class) 
			{
				if(mEnCryptDeCrypt == null)
				mEnCryptDeCrypt = new EnCryptDeCrypt();
			}
		}
		return mEnCryptDeCrypt;
	}

	// ---------------------------构造方法--------------------------------------------
	public EnCryptDeCrypt()
	{
		// 只用于初始化cipher、secretKey和iv
		this("CHANGEME");
	}
	
	public EnCryptDeCrypt(String cuskey)
	{
		//初始化加密类-----
		try
		{
			key = cuskey;
			// DESKeySpec reads the first 8 key bytes and throws if there are fewer;
			// IvParameterSpec takes all the bytes, and CBC init needs exactly 8, so a key of 8
			// UTF-8 bytes satisfies both.
			cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			// 形成keyFactory,用于形成desKeySpec
			desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
			keyFactory = SecretKeyFactory.getInstance("DES");
			// 获得secretKey
			secretKey = keyFactory.generateSecret(desKeySpec);
			// 获得iv向量
			iv = new IvParameterSpec(key.getBytes("UTF-8"));
		}
		catch (Exception e)
		{
			// A failure is only printed; the fields left null make later EnCrypt and deCrypt calls
			// fail inside their try blocks and return null.
			e.printStackTrace();
		}
	}

	// -----------------------------方法-------------------------------
	// 加密方法
	public synchronized String EnCrypt(String Statement) throws Exception
	{
		// 返回变量，该变量为加密后的字符串
		String result = null;
		// The cipher is reinitialized with the fixed IV on each call, so the same plaintext always
		// yields the same Base64 text.
		try
		{
			// 设置加密方式为DES,加密
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
			// 将字符转换为utf-8网络字节流，加密utf-8网络字节流变量
			byte[] utf8 = Statement.getBytes("UTF-8");
			System.out.println(utf8.toString());
			// PKCS5 pads the output up to the next multiple of 8 bytes, e.g. 5 plaintext bytes
			// become 8 and 8 become 16.
			utf8 = cipher.doFinal(utf8);
			System.out.println(utf8.toString());
			// BASE64编码器
			BASE64Encoder encoder = new BASE64Encoder();
			// 将加密后的数据变量按照BASE64编码
			result = encoder.encode(utf8);// encode()将字节数组按照BASE64编码生成字符串
			System.out.print(result);
		}
		catch (Exception e)
		{
			// 如果加密或者编码失败,Result为null
			result = null;
		}
		return result;
	}

	// 解密方法
	public synchronized String deCrypt(String Statement) throws Exception
	{
		// 返回变量，该变量为解密后的变量
		String result = null;
		// Reverses EnCrypt with the same key and IV; a null or undecodable input makes
		// getFromBASE64 return null, doFinal then throws, and the catch turns that into a null
		// result.
		try
		{
			// 设置加密方式为DES,解密
			cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
			// 将数据按照BASE64解码,并返回未解密过的网络字节数组变量
			byte[] buf = getFromBASE64(Statement);
			// 将未解密过的网络字节流变量按照设置的解密方式进行解密，buf为解密后的网络字节数组变量
			buf = cipher.doFinal(buf);
			// 将网络字节数组变量按照默认编码转换为字符串，result为解密后的文本字符串
			result = new String(buf);
		}
		catch (Exception e)
		{
			// 如果解密或者解码失败,Result为null
			result = null;
		}
		return result;
	}

	/**
	 * 将BASE64编码的字符串 s 进行解码
	 * 
	 */
	private byte[] getFromBASE64(String s) 
	{
		// Returns null rather than throwing, for both null input and decode errors.
		if (s == null)
			return null;
		BASE64Decoder decoder = new BASE64Decoder();
		try 
		{
			byte[] b = decoder.decodeBuffer(s);
			return b;
		}
		catch (Exception e) 
		{
			return null;
		}
	}
}
