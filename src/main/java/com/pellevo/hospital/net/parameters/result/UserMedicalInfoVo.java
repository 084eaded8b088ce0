package com.pellevo.hospital.net.parameters.result;

public class UserMedicalInfoVo implements java.io.Serializable {
}
