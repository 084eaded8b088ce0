package com.pellevo.hospital.net.parameters.result;

public class CityArea implements java.io.Serializable {
}
