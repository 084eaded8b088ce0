package com.pellevo.hospital.net.parameters.result;

public class Village implements java.io.Serializable {
}
