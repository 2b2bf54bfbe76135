/*
 * Mutable holder for a document URL, with a Lombok getter, setter and toString.
 */
package com.brarivan.document.client.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class Document {

  private String url;
}
