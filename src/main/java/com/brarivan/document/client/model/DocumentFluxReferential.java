/*
 * Key-value pair built through its Lombok builder; the package-private constructor keeps other
 * packages on the builder, and setters allow later changes.
 */
package com.brarivan.document.client.model;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@Getter
@Setter
@ToString
public class DocumentFluxReferential {

  private String key;
  private String value;

  DocumentFluxReferential(final String key,
                          final String value) {
    this.key = key;
    this.value = value;
  }
}
