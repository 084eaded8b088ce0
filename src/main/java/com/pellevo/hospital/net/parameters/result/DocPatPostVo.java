package com.pellevo.hospital.net.parameters.result;

public class DocPatPostVo implements java.io.Serializable {
}
