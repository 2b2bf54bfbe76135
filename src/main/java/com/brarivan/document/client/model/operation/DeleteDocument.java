/*
 * Immutable, builder-made holder naming by URL the document a delete targets.
 */
package com.brarivan.document.client.model.operation;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

@Builder
@Getter
@ToString
public class DeleteDocument {

  private String url;
}
