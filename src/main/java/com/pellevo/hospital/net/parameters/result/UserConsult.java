package com.pellevo.hospital.net.parameters.result;

public class UserConsult implements java.io.Serializable {
}
