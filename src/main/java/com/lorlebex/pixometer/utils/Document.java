package com.lorlebex.pixometer.utils;

import java.net.URL;

/**
 * POJO describing a document from resources, assets or a URL.
 */
public class Document {

    /**
     * Type for document.
     */
    public enum DocumentType {
        /**
         * Which of the source fields below is meaningful.
         */
        Asset,
        Url,
        Resource,
        Pdf
    }

    /**
     * Document name to display.
     */
    private final String name;
    /**
     * The document type.
     */
    private final DocumentType documentType;
    /**
     * Used, if documentType==Asset.
     */
    private String assetPath = null;
    /**
     * Used, if documentType==Url.
     */
    private URL url = null;
    /**
     * Used, if documentType==Resource.
     */
    private int resourceId = -1;

    /**
     * Use this to create a document from resources.
     *
     * @param name       Name to display
     * @param resourceId The resource id.
     */
    public Document(String name, int resourceId) {
        // Only resourceId is set; assetPath and url stay null.
        this.documentType = DocumentType.Resource;
        this.resourceId = resourceId;
        this.name = name;
    }

    /**
     * Use this to create a document from assets.
     *
     * @param name      Name to display
     * @param assetPath Asset path.
     */
    public Document(String name, String assetPath) {
        // Only assetPath is set; url stays null and resourceId stays -1.
        this.documentType = DocumentType.Asset;
        this.assetPath = assetPath;
        this.name = name;
    }

    /**
     * Use this to create an online document.
     *
     * @param name Name to display
     * @param url  Url to website.
     */
    public Document(String name, URL url) {
        // Only url is set; assetPath stays null and resourceId stays -1.
        this.documentType = DocumentType.Url;
        this.url = url;
        this.name = name;
    }
}
