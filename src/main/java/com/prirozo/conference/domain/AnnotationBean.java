/*
 * Holds one annotation as a mutable object: its owner, document and page, its style (pattern, line
 * width, color string, fill type), its geometry as a list of points, optional raw bytes, and
 * optional text styling in AnnText. The int-array constructor turns a native int color into the
 * string form through ColorUtil and unpacks a flat x,y array into Point objects. After
 * construction, the point list can grow through addPoint or be edited with replacePoint. toString
 * writes a comma-separated dump that lists every coordinate when there are two or more points.
 */
package com.prirozo.conference.domain;

import com.prirozo.conference.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class AnnotationBean {

	private int userId;

	private int docID;

	private int pageID;

	private int annotationID;

	private String annoPattern = "line";

	private int lineWidth = 1;

	/**
	 * The color is stored as a string and starts as "#ff0000". The int constructor overwrites it
	 * with the output of ColorUtil.changeColor.
	 */
	private String color = "#ff0000";

	private int filltype = 1;

	private int width;

	private int height;

	private byte[] rawData;

	private String linePattern = "line";

	private String paintType = "pen";
	
	private String polygonPattern = "line";

	/**
	 * The list starts empty. setPoints(List) swaps in the caller's own list, so later addPoint or
	 * replacePoint calls change that list.
	 */
	private List<Point> points = new ArrayList<Point>();

	private boolean isPainting = false;

	private boolean isPointerAnnt = false;

	private String roleOrname;

	/**
	 * Stays -1 until setBmpId is called. DocumentService.createPointerAnnt passes it to the native
	 * call.
	 */
	private int bmpId = -1;

	//文字标注
	public AnnText annText;

	private Logger log = Logger.getLogger(getClass().getName());

	public AnnotationBean() {
	}

	/**
	 * Points are appended to the list that starts empty. An odd-length rawData therefore loses its
	 * last value, as explained at setPoints(int[]).
	 */
	public AnnotationBean(int userId, int annotationID, int color, int lineWidth, int[] rawData, String annoPattern) {
		super();
		this.annotationID = annotationID;
		this.color = ColorUtil.changeColor(color);
		this.lineWidth = lineWidth;
		this.annoPattern = annoPattern;
		this.userId = userId;
		this.setPoints(rawData);
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getDocID() {
		return docID;
	}

	public void setDocID(int docID) {
		this.docID = docID;
	}

	public int getPageID() {
		return pageID;
	}

	public void setPageID(int pageID) {
		this.pageID = pageID;
	}

	public int getAnnotationID() {
		return annotationID;
	}

	public void setAnnotationID(int annotationID) {
		this.annotationID = annotationID;
	}

	public String getAnnoPattern() {
		return annoPattern;
	}

	public void setAnnoPattern(String annoPattern) {
		this.annoPattern = annoPattern;
	}

	public int getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public int getFilltype() {
		return filltype;
	}

	public void setFilltype(int filltype) {
		this.filltype = filltype;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getLinePattern() {
		return linePattern;
	}

	public void setLinePattern(String linePattern) {
		this.linePattern = linePattern;
	}

	public String getPolygonPattern() {
		return polygonPattern;
	}

	public void setPolygonPattern(String polygonPattern) {
		this.polygonPattern = polygonPattern;
	}

	public List<Point> getPoints() {
		return points;
	}

	public void setPoints(List<Point> points) {
		this.points = points;
	}

	public void addPoint(Point point) {
		points.add(point);
	}
	
	public boolean isPointerAnnt() {
		return isPointerAnnt;
	}
	public void setPointerAnnt(boolean isPointerAnnt) {
		this.isPointerAnnt = isPointerAnnt;
	}
	
	/**
	 * An index inside the list replaces the point at that position. Any index at or past the size
	 * appends at the end instead: with 3 points, index 7 lands at position 3. A negative index
	 * makes remove throw IndexOutOfBoundsException.
	 */
	public void replacePoint(int index, Point wbXY) {
		if(index < points.size()) {
			points.remove(index);
			points.add(index, wbXY);
		}else {
			points.add(wbXY);
		}
	}
	
	/**
	 * Throws IndexOutOfBoundsException when the index is outside 0..size-1.
	 */
	public Point getPoint(int index) {
		return points.get(index);
	}
	
	/**
	 * Reads the array as x,y pairs and appends one point per pair. The loop stops before length-1,
	 * so an odd trailing value is skipped: {10,20,30,40,50} gives (10,20) and (30,40). This
	 * private overload adds to the list, while the public setPoints(List) replaces it.
	 */
	private void setPoints(int[] points) {
		for(int i=0;i<points.length-1; i+=2) {
			this.addPoint(new Point(points[i], points[i+1]));
		}
	}
	
	/**
	 * Coordinates are listed only when there are at least two points, so a single point shows just
	 * pointSize:1. Every entry, including the last, ends with a comma.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("annoPattern:").append(annoPattern).append(",");
		buffer.append("docID:").append(docID).append(",");
		buffer.append("pageID:").append(pageID).append(",");
		buffer.append("objID:").append(annotationID).append(",");
		buffer.append("lineWidth:").append(lineWidth).append(",");
		buffer.append("color:").append(color).append(",");
		buffer.append("pointSize:").append(points.size()).append(",");
		if(points.size()>1) {
			int index = 0;
			for(Point point:points) {
				buffer.append("x"+index+":").append(point.getX()).append(",");
				buffer.append("y"+index+":").append(point.getY()).append(",");
				index++;
			}
		}
		return buffer.toString();
	}

	public boolean isPainting() {
		return isPainting;
	}

	/**
	 * This setter for isPainting is named setPaint, not setPainting.
	 */
	public void setPaint(boolean isPainting) {
		this.isPainting = isPainting;
	}

	public String getPaintType() {
		return paintType;
	}

	public void setPaintType(String paintType) {
		this.paintType = paintType;
	}

	public byte[] getRawData() {
		return rawData;
	}

	public void setRawData(byte[] rawData) {
		this.rawData = rawData;
	}

	public String getRoleOrname() {
		return roleOrname;
	}

	public void setRoleOrname(String roleOrname) {
		this.roleOrname = roleOrname;
	}

	public int getBmpId() {
		return bmpId;
	}

	public void setBmpId(int bmpId) {
		this.bmpId = bmpId;
	}

	public AnnText getAnnText() {
		return annText;
	}
	
	public void setAnnText(AnnText annText) {
		this.annText = annText;
	}
	
	/**
	 * Builds a new AnnText from the given values and replaces any AnnText already set.
	 */
	public void setAnnText(String txt, String facename, int angle, int height, int width, int escapement, int orientation, int weight, int italic, int underline, int strikeOut,
						   int charSet, int outPrecision, int clipPrecision, int quality, int pitchAndFamily) {
		this.annText = new AnnText(txt, facename,
				angle, height, width, escapement, orientation, weight, italic, underline,
				strikeOut, charSet, outPrecision, clipPrecision, quality, pitchAndFamily);
	}

	/**
	 * This is an inner (non-static) class, so each instance is created through an enclosing
	 * AnnotationBean. Its constructor copies every text and font value unchanged.
	 */
	public class AnnText {
		public String txt;
		public String facename;
		public int angle;
		public int height;
		public int width;
		public int escapement;
		public int orientation;
		public int weight;
		public int italic;
		public int underline;
		public int strikeOut;
		public int charSet;
		public int outPrecision;
		public int clipPrecision;
		public int quality;
		public int pitchAndFamily;

		public AnnText(String txt, String facename, int angle, int height, int width, int escapement, int orientation, int weight, int italic, int underline, int strikeOut, int charSet, int outPrecision, int clipPrecision, int quality, int pitchAndFamily) {
			this.txt = txt;
			this.facename = facename;
			this.angle = angle;
			this.height = height;
			this.width = width;
			this.escapement = escapement;
			this.orientation = orientation;
			this.weight = weight;
			this.italic = italic;
			this.underline = underline;
			this.strikeOut = strikeOut;
			this.charSet = charSet;
			this.outPrecision = outPrecision;
			this.clipPrecision = clipPrecision;
			this.quality = quality;
			this.pitchAndFamily = pitchAndFamily;
		}

	}

}
