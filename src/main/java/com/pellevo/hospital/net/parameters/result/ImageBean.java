package com.pellevo.hospital.net.parameters.result;

public class ImageBean implements java.io.Serializable {
}
