package com.pellevo.hospital.net.parameters.result;

public class DocAdviceType implements java.io.Serializable {
}
