package com.pellevo.hospital.net.parameters.result;

public class SysUser implements java.io.Serializable {
}
