/*
 * Wraps the native DSCtrlJni library for shared documents: each method unpacks DocBean, PageBean
 * or AnnotationBean fields into plain arguments and returns the native result. One instance is
 * created on the first getInstance call and reused after that. getPointsArray flattens annotation
 * geometry into an int array of alternating x,y values. The polyline and polygon calls convert the
 * bean's color string back to an int, and the pointer call encodes the role-or-name text as UTF-16
 * bytes. createCheckAnnt, createLineAnnt, createRectAnnt, createEllipseAnnt and createHilightAnnt
 * return 0 without calling native code.
 */
package com.prirozo.conference.shareDoc;

import com.prirozo.conference.domain.AnnotationBean;
import com.prirozo.conference.domain.DocBean;
import com.prirozo.conference.domain.PageBean;
import com.prirozo.conference.domain.Point;
import com.prirozo.conference.shareDoc.jni.DSCtrlJni;
import com.prirozo.conference.util.ColorUtil;
import com.prirozo.conference.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.logging.Logger;

public class DocumentService{

    private Logger log = Logger.getLogger(DocumentService.class.getName());

    private static DocumentService instance = null;

    private DocumentService(){
    }

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static DocumentService getInstance(){
        if(instance == null){
            instance = new DocumentService();
        }
        return instance;
    }

    public int shareDoc(DocBean doc){
        return DSCtrlJni.shareDoc(doc.getTitle(), doc.getPageCount());
    }

    public int newBoard(String boardName){
        return DSCtrlJni.newBoard(boardName);
    }

    public int newPage(PageBean page){
        return DSCtrlJni.newPage(page.getDocID(), page.getPageID() , page.getWidth(), page.getHeight(), page.getRawDate(), page.getLength());
    }

    public int newBoardPage(PageBean page){
        return DSCtrlJni.newBoardPage(page.getDocID() , page.getWidth(), page.getHeight());
    }

    public boolean switchDoc(int docID){
        return DSCtrlJni.switchDoc(docID);
    }

    public boolean closeDoc(int DocID, int index){
       return DSCtrlJni.closeDoc(DocID , index);
    }

    public boolean switchPage(int pageID , int docID){
        return DSCtrlJni.switchPage(pageID, docID);
    }

    public  boolean switchPageStep(int PageID, int DocID, long dlStep){
        return DSCtrlJni.switchPageStep(PageID, DocID, dlStep);
    }

    public void cloudRecord(final int screenID , final int arg){
        DSCtrlJni.cloudRecord(screenID , arg);
    }

    public int createCheckAnnt(AnnotationBean anno , int state){
        return 0;
    }

    // 创建 指针批注
    public int createPointerAnnt(AnnotationBean anno) {
        List<Point> points = anno.getPoints();
        int[] rawData = getPointsArray(points);
        byte[] b = null;
        try {
            // Encodes roleOrname with Java's "unicode" charset (UTF-16) and runs the bytes through
            // StringUtil.removeUnicodeByteTitle before they go to native code.
            b = StringUtil.removeUnicodeByteTitle(anno.getRoleOrname().getBytes("unicode"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Character.SIZE/Byte.SIZE is 16/8 = 2 bytes per character. The loop swaps each byte pair,
        // so {0x12,0x34,0x56,0x78} becomes {0x34,0x12,0x78,0x56}, and an odd trailing byte stays
        // unchanged.
        if(StringUtil.isBigendian()){ //BigEndian时
            byte temp;
            for(int i = 0; i < b.length / (Character.SIZE/(Byte.SIZE)); i++){ //每个字符两个字节，交换字节顺序
                temp = b[i*(Character.SIZE/(Byte.SIZE))];
                b[i*(Character.SIZE/(Byte.SIZE))] = b[i*(Character.SIZE/(Byte.SIZE))+1];
                b[i*(Character.SIZE/(Byte.SIZE))+1] = temp;
            }
        }
        // b.length is a byte count, while rawData.length counts ints, which is twice the number of
        // points: 3 points give 6.
        return DSCtrlJni.createPointerAnnt(anno.getDocID(), anno.getPageID() , 0, anno.getBmpId(), 0, b, b.length,  rawData.length, rawData);
    }


    public int createLineAnnt(AnnotationBean anno){
        return 0;
    }

    public int createRectAnnt(AnnotationBean anno){ return 0; }

    public int createEllipseAnnt(AnnotationBean anno){return 0;}

    //添加折现 rawData 为多个x y点组成（长度一定要是2的倍数）
    public int createPolyLineAnnt(AnnotationBean anno){
        log.info("createPolyLineAnnt annoId=" + anno.getAnnotationID() + " docId=" + anno.getDocID()  + " pageId=" + anno.getPageID() + " color=" + anno.getColor() );
        List<Point> points = anno.getPoints();
        int[] rawData = getPointsArray(points);
        // The bean keeps its color as a string, and ColorUtil.changeColor turns it back into the
        // int the native call expects.
        int color = ColorUtil.changeColor(anno.getColor());
        return DSCtrlJni.createPolyLineAnnt(anno.getDocID(), anno.getPageID(), color, anno.getLineWidth(), rawData, rawData.length);
    }

    public int createHilightAnnt(AnnotationBean anno){
        return 0;
    }
    //添加多边行 rawData 为多个x y点组成（长度一定要是2的倍数）
    public int createPolygonAnnt(AnnotationBean anno){
        log.info("createPolyLineAnnt annoId=" + anno.getAnnotationID() + " docId=" + anno.getDocID()  + " pageId=" + anno.getPageID() + " color=" + anno.getColor() );
        List<Point> points = anno.getPoints();
        int[] rawData = getPointsArray(points);
        // Converts the color the same way as createPolyLineAnnt. The array length passed on is
        // again twice the point count.
        int color = ColorUtil.changeColor(anno.getColor());
        log.info("color=" + color);
        return DSCtrlJni.createPolygonAnnt(anno.getDocID(), anno.getPageID() , color, anno.getLineWidth(), rawData, rawData.length);
    }

    //删除annotation
    public boolean removeAnnotation(AnnotationBean anno){
        log.info("removeAnnotation " + anno.getAnnotationID());
        return  DSCtrlJni.removeAntByObjectId(anno.getDocID(), anno.getPageID() , anno.getAnnotationID());
    }



    /**
     * When page is null, returns false without calling native code.
     */
    public boolean removeAnnotationByUid(PageBean page , int userId){
        if(page != null){
            return DSCtrlJni.removeAntByUserId(page.getDocID(), page.getPageID() , userId);
        }
        return false;
    }

    public boolean removeAllAnnotation(PageBean page){
        return DSCtrlJni.removeAllAnt(page.getDocID() , page.getPageID());
    }

    /**
     * Lays the points out as x0,y0,x1,y1 and so on. The cast to int drops any fractional part, so
     * (3.9, 7.2) gives 3,7. An empty list gives an empty array.
     */
    private int[] getPointsArray(List<Point> points){
        int[] rawData = new int[points.size() * 2];
        for(int i = 0 ; i < points.size() ; i++){
            rawData[i*2] = (int) points.get(i).getX();
            rawData[i * 2 + 1] = (int) points.get(i).getY();
        }
        return rawData;
    }
}
