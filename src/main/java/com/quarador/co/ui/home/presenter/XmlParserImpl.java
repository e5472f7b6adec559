/*
 * Implements the contract's XML parser interface on an Android XmlPullParser that reads a stream
 * as UTF-8. It also offers static helpers to close a stream and to create an instance.
 */
package com.quarador.co.ui.home.presenter;

import android.util.Xml;

import com.quarador.co.ui.home.contract.HomeContract;
import com.quarador.co.ui.home.model.CityInfoBean;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XmlParserImpl implements HomeContract.IXmlParser {

    @Override
    public List<CityInfoBean> parse(InputStream is) throws Exception {
        List<CityInfoBean> list = null;

        //创建一个xml pull解析器
        XmlPullParser xpp = Xml.newPullParser();
        //设置输入流和编码
        xpp.setInput(is, "UTF-8");
        xpp.getEventType();
        return   list;
    }

    /**
     *
     * @Title: close
     * @Description: 关闭流
     * @param closeable
     * @return: void
     */
    public static void close(Closeable closeable) {
        // A null argument is ignored, and an IOException on close is printed instead of being
        // rethrown, so the call itself never throws.
        if(closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                System.out.println("关闭流出错了,错误信息---->" + e);
            }
        }
    }

    /**
     *
     * @Title: newInstance
     * @Description:创建具体策略类对象
     * @return
     * @return: XmlParserImpl
     */
    public static XmlParserImpl newInstance() {
        // Each call returns a new instance; none is cached.
        return new XmlParserImpl();
    }
}
