package com.callalio.xyjpk.entity;

import java.io.Serializable;

/**
 * 描述：Entity基类
**/
public class BaseEntity implements Serializable {
}
