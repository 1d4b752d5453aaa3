package com.sybebex.projects.bembos.data.models.results

/** Respuesta a eliminar dirección*/
class ResultDataAddressDelete : ResultData()
