package com.pellevo.hospital.net.parameters.result;

public class AdviceResult implements java.io.Serializable {
}
