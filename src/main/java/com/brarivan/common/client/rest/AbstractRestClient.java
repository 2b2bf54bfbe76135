/*
 * Holds the RestTemplate and base URL that subclass clients read through Lombok getters, both
 * fixed at construction.
 */
package com.brarivan.common.client.rest;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.springframework.web.client.RestTemplate;

@Getter
@RequiredArgsConstructor
public abstract class AbstractRestClient {

  private final RestTemplate restTemplate;
  private final String baseUrl;
}
